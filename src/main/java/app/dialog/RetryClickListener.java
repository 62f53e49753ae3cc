/*
 * Click listener that forwards a retry click to the refresh listener stored on a BaseEmptyLayout,
 * and does nothing when none is set.
 */
package app.dialog;

import android.view.View;

import app.ui.base.FragmentRefreshListener;

import com.bralera.ynn.driver.widget.BaseEmptyLayout;

public class RetryClickListener implements View.OnClickListener {
    public final BaseEmptyLayout emptyLayout;

    public RetryClickListener(BaseEmptyLayout emptyLayout) {
        super();
        this.emptyLayout = emptyLayout;
    }

    @Override
    public void onClick(View v) {
        BaseEmptyLayout.RefreshListener refreshListener = this.emptyLayout.refreshButtonListener;
        // The listener is read at click time, and the cast requires it to be a
        // FragmentRefreshListener.
        if (refreshListener != null) {
            ((FragmentRefreshListener) refreshListener).onRefresh();
        }
    }

}

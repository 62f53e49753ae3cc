/*
 * Refresh-button listener that reloads a fragment by calling its initData with a null bundle.
 */
package app.ui.base;

import com.bralera.ynn.driver.widget.BaseEmptyLayout;

public final class FragmentRefreshListener implements BaseEmptyLayout.RefreshListener {
    public FragmentRefreshListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override // com.bralera.ynn.driver.widget.BaseEmptyLayout.RefreshListener
    public final void onRefresh() {
        this.fragment.initData(null);
    }

    public final BaseFragment fragment;
}

/*
 * Click handler for one AboutActivity row: it opens WebViewActivity from that activity with the
 * statement's URL, and passes an empty string when the URL is null.
 */
package com.bralera.ynn.driver.module;

import android.view.View;

import com.bralera.ynn.driver.bean.SettingStatment;

public final class StatementClickListener implements View.OnClickListener {
   public final SettingStatment statement;
   public final AboutActivity activity;

   public StatementClickListener(SettingStatment statement, AboutActivity activity) {
      this.statement = statement;
      this.activity = activity;
   }

   @Override
   public final void onClick(View it) {
      WebViewActivity.Companion launcher = WebViewActivity.Companion;
      AboutActivity aboutActivity = this.activity;
      String url = this.statement.getUrl();
      launcher.start(aboutActivity, url != null?url:"");
   }
}

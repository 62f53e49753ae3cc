/*
 * Shows an about screen with a back arrow that closes the activity, a fixed title, and one
 * tappable row for each entry in the setting-statement list from SettingStatementHelper. Rows are
 * TextViews built in code and appended to the ll_content layout in list order. Each row gets its
 * own StatementClickListener, which opens that entry's URL in WebViewActivity. View lookups go
 * through findCachedViewById, which keeps each result in viewCache.
 */
package com.bralera.ynn.driver.module;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.privacy.SettingStatementHelper;

import com.bralera.ynn.driver.R;
import com.bralera.ynn.driver.base.BaseActivity;
import com.bralera.ynn.driver.bean.SettingStatment;
import com.bralera.ynn.driver.bean.SettingStatmentData;
import com.bralera.ynn.driver.utils.DisplayUtil;
import com.bralera.ynn.driver.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class AboutActivity extends BaseActivity {
   /**
    * Lazily created map from view id to the View found for it; it stays null until the first
    * lookup.
    */
   public HashMap viewCache;

   @Override
   public boolean isTransparentStatusBar() {
      return false;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_about;
   }

   @Override
   public void initData(Bundle savedInstanceState) {
      StatusBarUtil.setStatusBarColor(this, R.color.c_1);
      this.findCachedViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            AboutActivity.this.finish();
         }
      });
      TextView tv_title = (TextView)this.findCachedViewById(R.id.tv_title);
      tv_title.setText("关于APP");
      ((TextView)this.findCachedViewById(R.id.tv_title)).setTextColor(this.getResources().getColor(R.color.c_11));
      SettingStatmentData settingStatmentData = SettingStatementHelper.companion.getSettingStatement();
      // A null statement object or a null list leaves only the title and back arrow on screen; an
      // empty list adds no rows.
      if (settingStatmentData != null) {
         List list = settingStatmentData.getList();
         if (list != null) {
            // Every row spans the full width and is 57dp tall. One params
            // object and one arrow drawable are shared by all rows.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round(DisplayUtil.dpToPx(57.0F)));
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_mine_arrow);
            if (drawable != null) {
               // The bounds must be set here, because setCompoundDrawables draws nothing for a
               // drawable whose bounds are empty, unlike setCompoundDrawablesWithIntrinsicBounds.
               drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }

            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
               SettingStatment statement = (SettingStatment)iterator.next();
               TextView textView = new TextView(this);
               textView.setLayoutParams(params);
               textView.setText(statement.getTitle());
               textView.setGravity(Gravity.CENTER_VERTICAL);
               // The value already converted from dp is applied as pixels without being scaled
               // again.
               textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dpToPx(15.0F));
               textView.setTextColor(ContextCompat.getColor(this, R.color.row_text));
               textView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_bottom_0_5_e8e8e8));
               textView.setCompoundDrawables(null, null, drawable, null);
               // Each listener keeps its own statement, so every row opens its own URL even though
               // the rows share params and drawable.
               textView.setOnClickListener(new StatementClickListener(statement, this));
               ((LinearLayout)this.findCachedViewById(R.id.ll_content)).addView(textView);
            }
         }
      }

   }

   /**
    * Looks up a view once and then serves it from viewCache. For example, the first call with
    * R.id.ll_content runs findViewById and stores the layout, and the loop's later calls return
    * the stored one. A miss stores null, and get then returns null, so an id that is not found is
    * searched for again on every call.
    */
   public View findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }
}

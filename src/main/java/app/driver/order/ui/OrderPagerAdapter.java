package app.driver.order.ui;

import a.k.a.l;

import androidx.fragment.app.FragmentManager;

import app.util.collections.c_2;

import java.util.List;

public final class OrderPagerAdapter extends l {
  public List<String> titles;


  public OrderPagerAdapter(FragmentManager fm, List<String> list) {
    super(fm, 1);
    c_2.d(fm, "fm");
    c_2.d(list, "list");

    // The caller's list is kept rather than copied, so later changes to it change the page titles
    // and count.
    titles = list;
  }

  // page title
  @Override
  public CharSequence a(int position) {
    return titles.get(position);
  }

  // page count
  @Override
  public int a() {
    return titles.size();
  }

}

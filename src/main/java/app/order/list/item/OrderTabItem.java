package app.order.list.item;

/**
 * Group header item; only the label is kept.
 */
public class OrderTabItem {
  public String label;

  // the second argument is not stored
  public OrderTabItem(final String label, final String id) {
    this.label = label;
  }
}

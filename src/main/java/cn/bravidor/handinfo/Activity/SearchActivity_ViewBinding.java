/*
 * Binds the search screen's views into the matching fields of a SearchActivity and routes taps on
 * its search button to the activity's onClick. The constructor does every lookup at once, and
 * unbind later clears those same fields and detaches the button listener, so an instance covers
 * one bind/unbind cycle of one activity.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class SearchActivity_ViewBinding implements Unbinder
{
  private SearchActivity target;
  /**
   * Holds the search button separately so unbind can detach its click listener after the
   * activity's own field has been cleared.
   */
  private View viewSearchButton;
  
  public SearchActivity_ViewBinding(SearchActivity activity)
  {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity layout.
    this(activity, activity.getWindow().getDecorView());
  }
  
  public SearchActivity_ViewBinding(final SearchActivity activity, View source)
  {
    this.target = activity;
    activity.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    activity.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    activity.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", RadioGroup.class);
    // Fetched as a plain View first because the one view serves two bindings: the typed
    // search_button field and the click handler attached below.
    View view = Utils.findRequiredView(source, R.id.search_button, "field 'search_button' and method 'onClick'");
    activity.search_button = Utils.castView(view, R.id.search_button, "field 'search_button'", Button.class);
    this.viewSearchButton = view;
    // The debouncing listener swallows rapid repeat taps, so a quick double tap reaches
    // activity.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        activity.onClick(clicked);
      }
    });
    activity.yeardate = Utils.findRequiredViewAsType(source, R.id.yeardate, "field 'yeardate'", TextView.class);
    activity.monthdate = Utils.findRequiredViewAsType(source, R.id.monthdate, "field 'monthdate'", TextView.class);
    activity.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    SearchActivity target = this.target;
    // A null target means unbind already ran; calling it twice throws instead of silently doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.titleName = null;
    target.title = null;
    target.type = null;
    target.search_button = null;
    target.yeardate = null;
    target.monthdate = null;
    target.day = null;
    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    this.viewSearchButton.setOnClickListener(null);
    this.viewSearchButton = null;
  }
}

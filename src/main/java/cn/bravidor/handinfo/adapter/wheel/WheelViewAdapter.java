package cn.bravidor.handinfo.adapter.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 *
 */
public interface WheelViewAdapter 
{

	/**
	 * Common method for Items count getting
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	
    /**
     * Returns view for specified item
     * @param index the item index
     * @param convertView the old view for reusing if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the wheel item View
     */
    public View getItem(int index, View convertView, ViewGroup parent);
    
    /**
     * Returns view for an empty item
     * @param convertView the old view for reusing if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the wheel empty item View
     */
    public View getEmptyItem(View convertView, ViewGroup parent);
    
	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the object that gets notified when the data set changes.
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via {@link #registerDataSetObserver}.
	 * @param observer the object to unregister.
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
    
}

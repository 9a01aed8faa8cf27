/*
 * Base for ListView adapters that keep their rows in a list which may be null until first filled.
 * Each mutator edits that list and then calls notifyDataSetChanged so the ListView redraws. The
 * add and change methods create an empty ArrayList first when none is set. Subclasses supply only
 * getView.
 */
package cn.com.zenredex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListItemAdapter<T> extends BaseAdapter {
   protected Context context;
   /**
    * Null until setList or a first add; getCount treats null as zero rows.
    */
   protected List<T> myList;

   public BaseListItemAdapter(Context context) {
      this.context = context;
   }

   public List<T> getList() {
      return myList;
   }

   public void setList(List<T> myList) {
      // Keeps the caller's own list object, so later changes the caller makes to it show up here
      // at the next redraw.
      this.myList = myList;
      notifyDataSetChanged();
   }

   public void addList(List<T> list) {
      if(myList == null){
         myList = new ArrayList<>();
      }
      myList.addAll(list);
      notifyDataSetChanged();
   }

   public void addItem(T t) {
      if(myList == null){
         myList = new ArrayList<>();
      }
      myList.add(t);
      notifyDataSetChanged();
   }

   public void deleteItem(int position) {
      if (myList != null) {
         // remove by index shifts every later row down one; a position outside the list throws.
         myList.remove(position);
         notifyDataSetChanged();
      }
   }

   public void changeItem(T t, int position) {
      if(myList == null){
         myList = new ArrayList<>();
      }
      myList.set(position, t);
      notifyDataSetChanged();
   }

   public Boolean isNull() {
      if (myList == null || myList.size() == 0) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public int getCount() {
      return myList == null ? 0 : myList.size();
   }

   @Override
   public Object getItem(int position) {
      // No null check here, unlike getCount, so this relies on being asked only for positions
      // below getCount.
      return myList.get(position);
   }

   @Override
   public long getItemId(int position) {
      // The id is just the position, so after a delete, rows further down take new ids.
      return position;
   }

   @Override
   public abstract View getView(int position, View convertView, ViewGroup parent);
}

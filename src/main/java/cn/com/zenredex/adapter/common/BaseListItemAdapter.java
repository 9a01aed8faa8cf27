/*
 * Base for ListView adapters that hold a mutable list of T. The add and change methods create the
 * list on first use, and setList replaces it outright. Each mutating call ends with
 * notifyDataSetChanged so the attached list redraws. Subclasses supply only getView, which reads
 * rows from myList.
 */
package cn.com.zenredex.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListItemAdapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * Null until setList or an add or change call; getCount and isNull treat null as empty.
     */
    protected List<T> myList;

    public BaseListItemAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return myList == null ? 0 : myList.size();
    }

    @Override
    public Object getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id shifts when rows are inserted or removed.
        return position;
    }

    public void setList(List<T> aListBean) {
        // Keeps the caller's list object itself, so later adds and deletes here also change that
        // list.
        myList = aListBean;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return myList;
    }

    public void addItem(T aBean) {
        if (myList == null) {
            myList = new ArrayList<>();
        }
        myList.add(aBean);
        notifyDataSetChanged();
    }

    /**
     * 添加一个集合的数据
     *
     * @param list 集合
     */
    public void addList(List<T> list) {
        if (this.myList == null) {
            this.myList = new ArrayList<>();
        }
        // addAll throws on a null argument.
        this.myList.addAll(list);
        notifyDataSetChanged();
    }

    public void changeItem(T aBean, int index) {
        if (myList == null) {
            myList = new ArrayList<>();
        }
        myList.set(index, aBean);
        notifyDataSetChanged();
    }

    public void deleteItem(int index) {
        if (myList != null) {
            myList.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * @return 空了返回true, 否则返回false
     */
    public Boolean isNull() {
        return myList == null || myList.size() == 0;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}

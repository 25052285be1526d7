/*
 * Serves the url list to an adapter view: each position gets a recycled or new MyImageView, and
 * the shared image loader loads that position's url into it, caching in memory and on disk.
 */
package com.quatera.onefamily.widget.gridview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/** One zoomable MyImageView per photo url, loaded by the image loader. */
public class GalleryAdapter extends BaseAdapter {
    private final Context context;
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();
    private ArrayList<String> imageUrls = new ArrayList<String>();

    public GalleryAdapter(Context context) {
        this.context = context;
    }

    public void setImageUrls(ArrayList<String> urls) {
        // The caller's list is kept as given, not copied; notifyDataSetChanged makes the adapter
        // view rebind its visible positions.
        imageUrls = urls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a MyImageView; displayImage then replaces
        // whatever picture it showed.
        MyImageView view = convertView instanceof MyImageView ? (MyImageView) convertView : new MyImageView(context, null);
        ImageLoader.getInstance().displayImage(imageUrls.get(position), view, options, null);
        return view;
    }
}

/*
 * A PagerAdapter of image pages for a wrapping carousel, each page a centre-cropped ImageView
 * loaded by URL through ImageLoader. getItem maps a page to an item, so the extra pages at both
 * ends repeat the items at the far ends. clear empties the list without notifying and leaves that
 * to the next addList.
 */
package net.dravator.temp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.dravator.temp.bean.NewsModel;

/**
 * Carousel pages. With n >= 2 items there are n + 2 pages: page 0 shows item n and page n + 1
 * item 1, so the pager can wrap around.
 */
public class BigImageAdapter<T extends NewsModel> extends PagerAdapter {

	private Context context;
	private List<T> list = new ArrayList<T>();

	public BigImageAdapter(Context context) {
		this.context = context;
	}

	public void clear() {
		list.clear();
	}

	public void addList(List<T> items) {
		list.addAll(items);
		notifyDataSetChanged();
	}

	public T getItem(int position) {
		int size = list.size();
		// With 0 or 1 item there are no extra pages and each position maps straight to the list.
		if (size < 2) {
			return position < size ? list.get(position) : null;
		}
		// e.g. with 3 items, page 0 gives index 2, page 1 index 0 and page 4 index 0.
		return list.get((position + size - 1) % size);
	}

	@Override
	public int getCount() {
		return list.size() < 2 ? list.size() : list.size() + 2;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE rebuilds every page on notify, so a new list replaces the old images.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(getItem(position).getImgUrl(), imageView);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}

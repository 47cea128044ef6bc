package net.dravator.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.dravator.temp.bean.NewsModel;

/**
 * News rows: ids are the image, title, video mark and summary views.
 */
public class NMNewsModleAdapter extends BaseModelAdapter<NewsModel> {

	private int layout;
	private int[] ids;

	public NMNewsModleAdapter(Context context, int layout, int[] ids, Class<?> cls, String[] fields) {
		super(context);
		this.layout = layout;
		this.ids = ids;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		NewsModel model = getItem(position);
		ImageLoader.getInstance().displayImage(model.getImgUrl(),
				(ImageView) convertView.findViewById(ids[0]));
		((TextView) convertView.findViewById(ids[1])).setText(model.getTitle());
		convertView.findViewById(ids[2]).setVisibility(
				TextUtils.isEmpty(model.getVideoUrl()) ? View.GONE : View.VISIBLE);
		((TextView) convertView.findViewById(ids[3])).setText(model.getDescription());
		return convertView;
	}

}

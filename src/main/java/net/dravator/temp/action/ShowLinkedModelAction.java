/*
 * A BaseAction that parses the answer's data into an ArrayList of ShowLinkedModel; it sets no
 * action of its own.
 */
package net.dravator.temp.action;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.dravator.temp.bean.ShowLinkedModel;

public class ShowLinkedModelAction extends BaseAction {

	public ShowLinkedModelAction(Context context) {
		super(new TypeToken<ArrayList<ShowLinkedModel>>() {
		}.getType());
	}

}

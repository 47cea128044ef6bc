/*
 * Wraps a list of menu entries held under one data field.
 */
package net.dravator.temp.bean;

import java.util.List;

public class ShowLinkedModelList {

	private List<ShowLinkedModel> data;

	public List<ShowLinkedModel> getData() {
		return data;
	}

}

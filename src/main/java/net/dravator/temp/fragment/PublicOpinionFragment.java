/*
 * A fragment that hands its search text field to callers through a getter.
 */
package net.dravator.temp.fragment;

import android.support.v4.app.Fragment;
import android.widget.EditText;

public class PublicOpinionFragment extends Fragment {

	private EditText etSearch;

	public EditText getEtSearch() {
		return etSearch;
	}

}

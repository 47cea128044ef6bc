/*
 * A fragment exposing a public hideKeyBord method to callers.
 */
package net.dravator.temp.fragment;

import android.support.v4.app.Fragment;

public class SayingFragment extends Fragment {

	public void hideKeyBord() {
	}

}

/*
 * A Fragment subclass holding only a public isHomeTemp flag.
 */
package net.dravator.main.fragment;

import android.support.v4.app.Fragment;

public class NewsPageFragment extends Fragment {

	public boolean isHomeTemp;

}

/*
 * A BaseActivity subclass that adds no behaviour of its own.
 */
package net.dravator.main.activity;

import net.dravator.temp.activity.BaseActivity;

public class LocalActivity extends BaseActivity {
}

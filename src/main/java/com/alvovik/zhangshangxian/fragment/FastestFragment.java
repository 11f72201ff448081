/*
 * Hosts two tabs in one fragment, a new list and a hot list, and swaps child fragments inside a
 * frame layout when the tab labels are clicked. onCreateView builds both children anew, then
 * initTable colours the labels and initFragment shows the child picked by the static isNew flag.
 * Because isNew is static, the last chosen tab is shared by every instance and survives view
 * recreation. The click handlers recolour the labels, replace the child and flip isNew, and
 * activity results are passed on to both children.
 */
package com.alvovik.zhangshangxian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;

public class FastestFragment extends BaseFragment implements View.OnClickListener {
	private TextView newTextView, hotTextView;
	/**
	 * Packs position and name into the arguments bundle that onCreate reads back; a fragment built
	 * without this factory has no arguments, and onCreate would throw on getArguments().
	 */
	public static FastestFragment newInstance(int position, String name) {
		FastestFragment f = new FastestFragment();
		Bundle b = new Bundle();
		b.putInt("position", position);
		b.putString("name", name);
		f.setArguments(b);
		return f;
	}
	/**
	 * Static, so one value serves all instances: true shows the new child and false the hot one;
	 * it starts true when the class loads and keeps the user's last choice afterwards.
	 */
	private static boolean isNew = true;
	private FastNewFragment fastNewFragment;
	private FastHotFragment fastHotFragment;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		position = getArguments().getInt("position");
		name = getArguments().getString("name");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fastest_content, container,
				false);
		newTextView = (TextView) view.findViewById(R.id.fm_fastest_just);
		hotTextView = (TextView) view.findViewById(R.id.fm_fastest_hour24);
		newTextView.setOnClickListener(this);
		hotTextView.setOnClickListener(this);
		// Both children are created on every view creation, so the fields point at fresh instances
		// each time and the replace in initFragment swaps in the new one.
		fastNewFragment = FastNewFragment.newInstance(0, "刚刚", getResources().getString(R.string.fast_size), getResources().getString(R.string.fast_one_image_size));
		fastHotFragment = FastHotFragment.newInstance(1, "最热", getResources().getString(R.string.fast_size), getResources().getString(R.string.fast_one_image_size));
		// Labels are coloured from isNew before the matching child is shown, so label colour and
		// content agree after the view is recreated.
		initTable();
		initFragment();
		return view;
	}
	private void initFragment(){
		if(isNew){
			getChildFragmentManager().beginTransaction().replace(R.id.fm_fastest_content_framelayout, fastNewFragment).commit();
		}else{
			getChildFragmentManager().beginTransaction().replace(R.id.fm_fastest_content_framelayout, fastHotFragment).commit();
		}
	}

	@Override
	void updateUi(Message msg) {

	}

	@Override
	public void onClick(View v) {
		if (v == newTextView) {
			justTable();
		} else if (v == hotTextView) {
			hour24Table();
		}
	}
	private void initTable(){
		if(isNew){
			newTextView.setTextColor(getResources().getColor(R.color.fragment_fastest_tablechoosed_color));
			hotTextView.setTextColor(getResources().getColor(R.color.fragment_fastest_tabletext_color));
		}else {
			hotTextView.setTextColor(getResources().getColor(R.color.fragment_fastest_tablechoosed_color));
			newTextView.setTextColor(getResources().getColor(R.color.fragment_fastest_tabletext_color));
		}
	}
	/**
	 * Acts only when the hot tab is current, so clicking the already selected label starts no
	 * transaction; isNew flips only after the replace is committed.
	 */
	private void justTable(){
		if(!isNew){
			newTextView.setTextColor(getResources().getColor(R.color.fragment_fastest_tablechoosed_color));
			hotTextView.setTextColor(getResources().getColor(R.color.fragment_fastest_tabletext_color));
			getChildFragmentManager().beginTransaction().replace(R.id.fm_fastest_content_framelayout, fastNewFragment).commit();
			isNew = true;
		}
	}
	/**
	 * Mirror of justTable: acts only when the new tab is current, then highlights the hot label,
	 * shows the hot child and clears isNew.
	 */
	private void hour24Table(){
		if(isNew){
			hotTextView.setTextColor(getResources().getColor(R.color.fragment_fastest_tablechoosed_color));
			newTextView.setTextColor(getResources().getColor(R.color.fragment_fastest_tabletext_color));
			getChildFragmentManager().beginTransaction().replace(R.id.fm_fastest_content_framelayout, fastHotFragment).commit();
			isNew = false;
		}
	}


	/**
	 * Forwards the result to both children, including the one not on screen; the null checks cover
	 * a result that arrives before onCreateView has built them.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(fastNewFragment!=null){
			fastNewFragment.onActivityResult(requestCode, resultCode, data);
		}
		if(fastHotFragment!=null){
			fastHotFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}

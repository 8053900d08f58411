/*
 * Adapts an array of strings to a list, inflating the like layout for every row and putting the
 * string for that position into its titles text view with the given typeface.
 */
package ir.cyrenex.maqsudekhelghat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ListViewArrayAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final String[] values;
	public Typeface font;

	public ListViewArrayAdapter(Context context, String[] values, Typeface ttf) {
		super(context, R.layout.like, values);
		this.context = context;
		this.values = values;
		this.font = ttf;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is not reused, so a new row is inflated on every call.
		View rowView = inflater.inflate(R.layout.like, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.titles);
		textView.setText(values[position]);
		// The same typeface is applied to every row; it can be changed through the public font
		// field.
		textView.setTypeface(this.font);
		return rowView;
	}
}

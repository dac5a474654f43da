/*
 * Previews each font file from assets fontfile/ by showing the word TEXT in that typeface on a
 * row. getView inflates a row and tags it with a FontViewHolder only when convertView is null,
 * then reads the holder back from the tag in every case.
 */
package artist.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import quavoza.artist.paperartist.R;

public class FontAdapter extends BaseAdapter {
	Context context;
	ArrayList<String> fontNames;
	LayoutInflater inflater;
	Typeface typeface;

	public FontAdapter(Context mContext, ArrayList<String> fontNames) {
		this.context = mContext;
		this.fontNames = fontNames;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public String getFontName(int position) {
		return this.fontNames.get(position);
	}

	public int getCount() {
		return this.fontNames.size();
	}

	public Object getItem(int position) {
		return getFontName(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FontViewHolder holder;
		if (convertView == null) {
			holder = new FontViewHolder(this);
			convertView = inflater.inflate(R.layout.paperfont_item, null);
			holder.textView = convertView
					.findViewById(R.id.text_font);
			convertView.setTag(holder);
		}

		// Loaded on each bind, recycled rows included, so a reused row switches to the font of its
		// new position; the field holds only the latest typeface.
		typeface = Typeface.createFromAsset(context.getAssets(), "fontfile/" + fontNames.get(position));
		holder = (FontViewHolder) convertView.getTag();
		holder.textView.setText("TEXT");
		holder.textView.setTypeface(typeface);
		return convertView;
	}

}

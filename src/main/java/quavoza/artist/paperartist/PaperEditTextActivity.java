/*
 * Collects text, font and colour in local fields while the screen is open and publishes them to
 * SharedState only when Done is tapped. A tapped font row sets fontPath and previews the font in
 * editText, and onColorPicked sets textColor and previews the colour. Done copies the three
 * values, sets RESULT_OK and finishes.
 */
package quavoza.artist.paperartist;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.color.picker.dialog.ColorPickerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import artist.adapter.FontAdapter;
import artist.adapter.SharedState;

/**
 * Text step: takes the text, a font from assets fontfile/ and a colour, and hands them back through
 * SharedState.text, fontPath and textColor with RESULT_OK. Back returns no result.
 */
public class PaperEditTextActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ColorPickerListener {
	ImageButton backButton, colorButton, doneButton;
	EditText editText;
	ListView fontList;
	FontAdapter fontAdapter;
	/**
	 * Both fields start from the shared values, so Done without a new choice publishes the
	 * previous font and colour again.
	 */
	String fontPath = SharedState.fontPath;
	int textColor = SharedState.textColor;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgback:
			// Finishing without setResult hands back RESULT_CANCELED and leaves SharedState
			// untouched.
			finish();
			break;
		case R.id.btncolor:
			com.a.a.a.b.a(this).a("Choose color").a(textColor).a(com.a.a.f.FLOWER).b(12)
					.a("ok", this).a().show();
			break;
		case R.id.btndone:
			SharedState.text = editText.getText().toString();
			SharedState.fontPath = fontPath;
			SharedState.textColor = textColor;
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter was built from the bare names listed under fontfile, so the folder prefix is
		// added back; a row named a.ttf gives fontfile/a.ttf.
		fontPath = "fontfile/" + fontAdapter.getFontName(position);
		editText.setTypeface(Typeface.createFromAsset(getAssets(), fontPath));
	}

	@Override
	public void onColorPicked(DialogInterface dialog, int color, Integer[] allColors) {
		textColor = color;
		editText.setTextColor(color);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.paperactivity_edit_text);
		backButton = findViewById(R.id.imgback);
		colorButton = findViewById(R.id.btncolor);
		doneButton = findViewById(R.id.btndone);
		editText = findViewById(R.id.edittext);
		fontList = findViewById(R.id.lvfont);
		backButton.setOnClickListener(this);
		colorButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		try {
			// If listing the asset folder fails, fontList gets no adapter and fontAdapter stays
			// null.
			fontAdapter = new FontAdapter(this, new ArrayList<String>(
					Arrays.asList(getAssets().list("fontfile"))));
			fontList.setAdapter(fontAdapter);
		} catch (IOException e) {
			e.printStackTrace();
		}
		fontList.setOnItemClickListener(this);
	}
}

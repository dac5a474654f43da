/*
 * Lets the user browse sticker categories stored in assets. Each of the twelve category buttons
 * stores its folder path in SharedState.stickerFolder and calls loadStickers, which starts a
 * StickerLoadTask for that folder. On opening, the folder already held in SharedState is loaded,
 * so the last category chosen is shown again. Taps on grid items go to StickerItemClickListener.
 * The scrapbook screen starts this one with request code 3 and reads the sticker back from
 * SharedState.
 */
package quavoza.artist.paperartist;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import artist.adapter.SharedState;

public class PaperStickerActivity extends Activity implements View.OnClickListener
{
	ImageView backButton;
	ImageView sticker1Button;
	ImageView sticker2Button;
	ImageView sticker3Button;
	ImageView sticker4Button;
	ImageView sticker5Button;
	ImageView sticker6Button;
	ImageView sticker7Button;
	ImageView sticker8Button;
	ImageView sticker9Button;
	ImageView sticker10Button;
	ImageView sticker11Button;
	ImageView tagButton;
	GridView stickerGrid;		
	
	/**
	 * Uses plain execute, so on API 11+ quick category taps queue one after another on the serial
	 * executor instead of overlapping.
	 */
	public void loadStickers(String folder)
	{
		new StickerLoadTask(this, folder).execute();
	}	
	
	/**
	 * finish() runs first, then the default handling. No result is set here, so the calling screen
	 * gets RESULT_CANCELED unless a result was set earlier.
	 */
	@Override
	public void onBackPressed()
	{
		finish();
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// The on-screen back button takes the same path as the system back key.
		case R.id.imgback:
			onBackPressed();
			break;
		// Folder paths are relative to the assets root, and the value stays in SharedState for the
		// next opening and for building the chosen sticker's path.
		case R.id.imgs1:
			SharedState.stickerFolder="Sticker/Teddy";
			loadStickers(SharedState.stickerFolder);
			break;
		case R.id.imgs2:
			SharedState.stickerFolder="Sticker/Animal";
			loadStickers(SharedState.stickerFolder);
			break;
		case R.id.imgs3:
			SharedState.stickerFolder="Sticker/Camera";
			loadStickers(SharedState.stickerFolder);
			break;
		case R.id.imgs4:
			SharedState.stickerFolder="Sticker/Cartoon";
			loadStickers(SharedState.stickerFolder);
			break;
		case R.id.imgs5:
			SharedState.stickerFolder="Sticker/Emoji";
			loadStickers(SharedState.stickerFolder);
			break;
		case R.id.imgs6:
			SharedState.stickerFolder="Sticker/Fall";
			loadStickers(SharedState.stickerFolder);
			break;
		case R.id.imgs7:
			SharedState.stickerFolder="Sticker/Flower";
			loadStickers(SharedState.stickerFolder);
			break;
		case R.id.imgs8:
			SharedState.stickerFolder="Sticker/Food";
			loadStickers(SharedState.stickerFolder);
			break;
		case R.id.imgs9:
			SharedState.stickerFolder="Sticker/FriendShip";
			loadStickers(SharedState.stickerFolder);
			break;
		case R.id.imgs10:
			SharedState.stickerFolder="Sticker/Love";
			loadStickers(SharedState.stickerFolder);
			break;
		case R.id.imgs11:
			SharedState.stickerFolder="Sticker/School";
			loadStickers(SharedState.stickerFolder);
			break;
		// This case falls through into default, which only breaks.
		case R.id.imgtag:
			SharedState.stickerFolder="Sticker/tag";
			loadStickers(SharedState.stickerFolder);
		default:
			break;
		}
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.paperactivity_sticker);
		try
		{
			// An ad failure is swallowed so the sticker screen still opens.
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			AdView adView = findViewById(R.id.adView);
			adView.loadAd(adRequest);
		}
		catch (Exception e)
		{
		}		
		
		// All twelve category buttons and the back button are routed to this activity's onClick.
		backButton = findViewById(R.id.imgback);
		sticker1Button = findViewById(R.id.imgs1);
		sticker2Button = findViewById(R.id.imgs2);
		sticker3Button = findViewById(R.id.imgs3);
		sticker4Button = findViewById(R.id.imgs4);
		sticker5Button = findViewById(R.id.imgs5);
		sticker6Button = findViewById(R.id.imgs6);
		sticker7Button = findViewById(R.id.imgs7);
		sticker8Button = findViewById(R.id.imgs8);
		sticker9Button = findViewById(R.id.imgs9);
		sticker10Button = findViewById(R.id.imgs10);
		sticker11Button = findViewById(R.id.imgs11);
		tagButton = findViewById(R.id.imgtag);		
		stickerGrid = findViewById(R.id.gvsticker);
		backButton.setOnClickListener(this);
		sticker1Button.setOnClickListener(this);
		sticker2Button.setOnClickListener(this);
		sticker3Button.setOnClickListener(this);
		sticker4Button.setOnClickListener(this);
		sticker5Button.setOnClickListener(this);
		sticker6Button.setOnClickListener(this);
		sticker7Button.setOnClickListener(this);
		sticker8Button.setOnClickListener(this);
		sticker9Button.setOnClickListener(this);
		sticker10Button.setOnClickListener(this);
		sticker11Button.setOnClickListener(this);
		tagButton.setOnClickListener(this);		
		// Reloads the folder SharedState already holds, so reopening the screen shows the
		// previously chosen category.
		loadStickers(SharedState.stickerFolder);
		stickerGrid.setOnItemClickListener(new StickerItemClickListener(this));
	}
}

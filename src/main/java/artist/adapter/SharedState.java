package artist.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;

/**
 * Values the screens hand each other: the picked and cropped picture, which feature asked for the
 * crop, and what the sticker, text and filter steps chose.
 */
public class SharedState {
	public static String sourceTag = "";
	public static Uri pickedImageUri;
	public static Bitmap currentBitmap;
	public static Bitmap editedBitmap;
	public static Bitmap backgroundBitmap;
	public static Bitmap blenderBackground;
	public static Bitmap blenderForeground;
	public static boolean blenderSelect;
	public static boolean cascadingResult;
	public static boolean instaResult;
	public static boolean scrapResult;
	public static boolean editorResult;
	public static String cameraFileName = "paper_camera.jpg";
	public static File cameraFile;
	public static String cameraExtra;
	public static String assetFolder;
	public static String stickerFolder = "Sticker/Teddy";
	public static String stickerName;
	public static String fileName;
	public static String text;
	public static String fontPath = "fontfile/DejaVuSans.ttf";
	public static int textColor = Color.BLACK;
	public static boolean noFilterSelected;
}

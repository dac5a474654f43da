package artist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;

import java.util.ArrayList;

import quavoza.artist.paperartist.R;

/**
 * Shows images from the assets folder named by SharedState.assetFolder, loaded through the shared
 * g_2 loader.
 */
public class AssetImageAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> fileNames;
    LayoutInflater inflater;


    public AssetImageAdapter(Context context, ArrayList<String> fileNames) {

        this.context = context;
        this.fileNames = fileNames;
        // Every construction reconfigures the shared loader, including for other adapters that use
        // it.
        initImageLoader(context);

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public static void initImageLoader(Context context) {
        // The display options are built but not handed to the configuration.
        new f_2()
                .a(true)
                .b(true)
                .a(android.R.drawable.stat_sys_download)
                .b(android.R.drawable.ic_dialog_alert)
                .c(android.R.drawable.stat_notify_error)
                .d(true)
                .a(Bitmap.Config.RGB_565)
                .a(com.b.a.b.a.e.EXACTLY_STRETCHED)
                .a();

        // LIFO makes the most recently queued image request load first.
        com.b.a.b.h config = new com.b.a.b.j(
                context).a(3)
                .a()
                .a(new com.b.a.a.a.b.c())
                .a(com.b.a.b.a.h.LIFO)
                .a((d_2) null)
                .b();

        // Applied to the single instance returned by g_2.a(), so the last adapter constructed sets
        // the configuration for all of them.
        g_2.a().a(config);
    }

    /**
     * The assets folder the images are read from.
     */
    String getFolder() {
        return SharedState.assetFolder;
    }

    public String getFileName(int position) {
        return fileNames.get(position);
    }

    public int getCount() {
        return fileNames.size();
    }

    public Object getItem(int position) {
        return getFileName(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View cv, ViewGroup parent) {
        ImageHolder holder;
        if (cv == null) {
            holder = new ImageHolder(this);
            cv = inflater.inflate(R.layout.papercutsomlistview, null);
            holder.thumb = (ImageView) cv.findViewById(R.id.imgframe);
            cv.setTag(holder);
        } else {
            // A recycled row reuses the holder stored as its tag.
            holder = (ImageHolder) cv.getTag();
        }
        String imageFileName = getFileName(position);
        g_2.a().a("assets://" + getFolder() + "/" + imageFileName, holder.thumb);
        return cv;
    }
}

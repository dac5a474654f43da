/*
 * Binds each row of a list to one image from an assets subfolder. The constructor configures the
 * process-wide ImageLoader. getView then builds a URI from SharedState.assetFolder and the file
 * name at that position, and hands it to the loader together with the row's ImageView. Rows are
 * recycled through the ImageHolder stored in each view's tag, so only freshly created rows inflate
 * the layout.
 */
package artist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

import quavoza.artist.paperartist.R;

/**
 * Shows images from the assets folder named by SharedState.assetFolder, loaded through the shared
 * ImageLoader.
 */
public class AssetImageAdapter extends BaseAdapter {

    Context context;
    /**
     * Stored as passed, so changes the caller makes to this list show up once the list view
     * rebinds; positions index straight into it.
     */
    ArrayList<String> fileNames;
    LayoutInflater inflater;


    public AssetImageAdapter(Context context, ArrayList<String> fileNames) {

        this.context = context;
        this.fileNames = fileNames;
        // The shared loader keeps the first configuration it is given; later calls leave it.
        initImageLoader(context);

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public static void initImageLoader(Context context) {
        // The display options are built but not handed to the configuration.
        new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(android.R.drawable.stat_sys_download)
                .showImageForEmptyUri(android.R.drawable.ic_dialog_alert)
                .showImageOnFail(android.R.drawable.stat_notify_error)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();

        // Thread priority 3 runs loads below the normal priority of 5. LIFO starts the most
        // recently requested image first, so rows that just scrolled in load before rows already
        // scrolled past. Only one decoded size of each URI is kept in the memory cache, and the
        // MD5 of the URI names each disk-cache file.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(null)
                .build();

        // Applied to the single instance returned by ImageLoader.getInstance(), for all adapters.
        ImageLoader.getInstance().init(config);
    }

    /**
     * The assets folder the images are read from.
     */
    String getFolder() {
        // Read on every bind, so changing the shared folder affects rows bound afterwards, while
        // rows already on screen keep their image until they are rebound.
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
            holder.thumb = cv.findViewById(R.id.imgframe);
            cv.setTag(holder);
        } else {
            holder = (ImageHolder) cv.getTag();
        }
        String imageFileName = getFileName(position);
        ImageLoader.getInstance().displayImage("assets://" + getFolder() + "/" + imageFileName, holder.thumb);
        return cv;
    }
}

/*
 * Turns a list of photo paths into swipeable gallery pages. The adapter makes one PhotoPage per
 * position and hands it its path through the arguments bundle. The page decodes that file at
 * screen width when its view is created. As a FragmentStatePagerAdapter it can drop pages out of
 * view and rebuild them later from those arguments.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/** One gallery page for each photo path, in the order given. */
public class GalleryPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The list is held by reference, so getCount reflects whatever the caller's list holds at the
     * time it is asked.
     */
    private final ArrayList<String> paths;

    public GalleryPagerAdapter(FragmentManager fragmentManager, ArrayList<String> paths) {
        super(fragmentManager);
        this.paths = paths;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The path goes into arguments, which the fragment manager keeps when it recreates the
        // page, rather than into a constructor.
        args.putString(PhotoPage.PATH, paths.get(position));
        PhotoPage page = new PhotoPage();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    /** Shows one photo, scaled down towards the screen width. */
    public static class PhotoPage extends Fragment {
        /**
         * getItem and onCreateView must use this same key.
         */
        static final String PATH = "path";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int width = getResources().getDisplayMetrics().widthPixels;
            // A missing or undecodable file yields null here, which leaves the view without an
            // image.
            imageView.setImageBitmap(new BitmapLoader(getActivity()).loadBitmap(getArguments().getString(PATH), width));
            return imageView;
        }
    }
}

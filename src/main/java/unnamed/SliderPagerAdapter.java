/*
 * Feeds a ViewPager one ImageView per slider ad: each page is inflated, its image loaded with
 * Glide, given a tap that opens the ad's link through a view intent, and added to the container.
 * The view itself is the page's key object, so isViewFromObject compares identity and destroyItem
 * removes that same view.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.tornetor.R;

import java.util.ArrayList;

/**
 * Pages of the slider: one image each; a tap opens the ad's link.
 */
public class SliderPagerAdapter extends PagerAdapter {
    public final Activity activity;
    public final ArrayList<SliderAdItem> slides;

    public SliderPagerAdapter(Activity activity, ArrayList<SliderAdItem> slides) {
        this.activity = activity;
        // Its own copy: slides that arrive later can't change the count under the pager.
        this.slides = new ArrayList<>(slides);
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final SliderAdItem slide = slides.get(position);
        // Inflated without attaching, because instantiateItem must add the page to the container
        // itself, which happens below.
        ImageView image = (ImageView) LayoutInflater.from(activity).inflate(R.layout.lst_row_slider, container, false);
        Glide.with(activity).load(slide.getImage()).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // When no app can handle the link, the exception is swallowed and the tap does
                    // nothing.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(slide.getLink())));
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

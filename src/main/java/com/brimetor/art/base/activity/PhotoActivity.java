package com.brimetor.art.base.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.libs.platform.sdk.bean.MediaBean;

import app.gallery.photo.PhotoViewFragment;
import app.ui.binding2.PhotoPagerBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of pictures and videos: one PhotoViewFragment per MediaBean of the intent
 * ("medias", a list; "position", the page to open; "isShowShareBtn"; "autoPlay"), swiped in a pager.
 * Each page learns which page is shown (PageScrollListener), so a video pauses when left.
 */
public class PhotoActivity extends AppCompatActivity {

    /**
     * Told the position of the page now shown.
     */
    public interface PageScrollListener {
        void onPageScrolled(int scrollPos, PhotoActivity activity);
    }

    public PhotoPagerBinding binding;
    public final List<MediaBean> medias = new ArrayList<>();
    public final List<PhotoViewFragment> pages = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PhotoPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        int position = 0;
        boolean showShare = false;
        boolean autoPlay = false;
        if (extras != null) {
            Serializable list = extras.getSerializable("medias");
            if (list instanceof List) {
                for (Object item : (List<Object>) list) {
                    if (item instanceof MediaBean) {
                        medias.add((MediaBean) item);
                    }
                }
            }
            position = extras.getInt("position", 0);
            showShare = extras.getBoolean("isShowShareBtn", false);
            autoPlay = extras.getBoolean("autoPlay", false);
        }
        for (int i = 0; i < medias.size(); i++) {
            PhotoViewFragment page = new PhotoViewFragment();
            Bundle args = new Bundle();
            args.putSerializable("media", medias.get(i));
            args.putInt("position", i);
            args.putBoolean("isShowShareBtn", showShare);
            args.putBoolean("autoPlay", autoPlay && i == position);
            page.setArguments(args);
            page.setActivity(this);
            pages.add(page);
        }
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int index) {
                return pages.get(index);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                Object item = super.instantiateItem(container, index);
                if (item instanceof PhotoViewFragment) {
                    PhotoViewFragment page = (PhotoViewFragment) item;
                    page.setActivity(PhotoActivity.this);
                    pages.set(index, page);
                }
                return item;
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                for (PhotoViewFragment page : pages) {
                    page.onPageScrolled(selected, PhotoActivity.this);
                }
            }
        });
        if (position > 0 && position < pages.size()) {
            binding.viewPager.setCurrentItem(position, false);
        }
    }
}

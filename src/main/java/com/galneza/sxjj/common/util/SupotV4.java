/*
 * Builds a paged intro screen: a ViewPager of full-size images, a row of indicator dots, and a
 * start button with a progress view. The constructor inflates the layout and wires the button. One
 * of the init methods must then be called with the image ids. It copies them, sizes the arrays,
 * builds one page and one dot per image, attaches the adapter and page listener, and then either
 * sets the layout as the activity's content or, with init2, returns it. Dot drawable imgnow[0]
 * marks the current page and imgnow[1] marks the others. Pressing start posts a message with what
 * 11 to the handler.
 */
package com.galneza.sxjj.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galneza.sxjj.R;

import java.util.ArrayList;

public class SupotV4 {
    public ImageView startbtn;
    public ImageView progress;
    LinearLayout.LayoutParams[] layoutParams;
    LayoutInflater mInflater;
    Context mContext;
    Button btn;
    TextView text;
    int distance;
    /**
     * A plain Handler without handleMessage; start's message only reaches code once an init passes
     * a handler in.
     */
    Handler handler = new Handler();
    RelativeLayout relative;
    RelativeLayout.LayoutParams relativeLayoutParams;
    ImageView textImageView;
    LinearLayout[] linearview;
    ArrayList<View> views;
    LinearLayout linearpointview;
    View view;
    View[] viewArray;
    Animation translateAnimation;
    LayoutInflater lir;
    int[] imageshow;
    int[] contente;
    ImageView[] point;
    /**
     * Index 0 is the drawable for the selected dot, index 1 for the unselected ones.
     */
    int[] imgnow = new int[2];
    private ViewPager mviewpager;

    /**
     * imageview needs at least two entries, since exactly the first two are copied; distance is
     * the left margin in pixels between dots.
     */
    public SupotV4(Context mContext, int[] imageview, int distance) {
        super();
        this.distance = distance;
        this.mContext = mContext;
        for (int i = 0; i < 2; i++) {
            imgnow[i] = imageview[i];
        }
        // The layout is inflated here, so the pager, dot row and button exist before any init
        // runs.
        initXml();
    }

    private void initXml() {

        mInflater = LayoutInflater.from(mContext);

        view = mInflater.inflate(R.layout.logoui, null);

        mviewpager = view.findViewById(R.id.mviewpaper);
        linearpointview = view.findViewById(R.id.linearpointview);
        startbtn = view.findViewById(R.id.startbtn);
        progress = view.findViewById(R.id.progress);
        startbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                start();
            }

        });

    }

    /**
     * Example with 3 images: selecting 2 highlights dot 2, resets dots 0 and 1, and shows the
     * start button and progress; selecting 1 hides them again.
     */
    public class MyPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            point[position].setImageDrawable(mContext.getResources().getDrawable(imgnow[0]));
            if (point.length - 1 == position) {
                startbtn.setVisibility(View.VISIBLE);
                progress.setVisibility(View.VISIBLE);
            } else {
                startbtn.setVisibility(View.INVISIBLE);
                progress.setVisibility(View.INVISIBLE);
            }
            for (int i = 0; i < point.length; i++) {
                if (position != i)
                    point[i].setImageDrawable(mContext.getResources().getDrawable(imgnow[1]));
            }
        }

    }

    /**
     * Sizes every per-page array to the image count; imageshow must be set first, and initdata
     * fills these arrays afterwards.
     */
    private void initview() {
        views = new ArrayList<View>();
        point = new ImageView[imageshow.length];
        linearview = new LinearLayout[imageshow.length];
        layoutParams = new LayoutParams[imageshow.length];
    }

    /**
     * setOnPageChangeListener replaces any listener set before.
     */
    private void initlistener() {
        mviewpager.setOnPageChangeListener(new MyPageChangeListener());
    }

    private void initdata() {
        translateAnimation = new TranslateAnimation(0, 50, 0, 50);
        translateAnimation.setDuration(1000);
        translateAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        translateAnimation.setRepeatMode(Animation.INFINITE);
        // One full-size vertical LinearLayout per image, with the image as its background, becomes
        // one page.
        for (int i = 0; i < imageshow.length; i++) {
            linearview[i] = new LinearLayout(mContext);
            layoutParams[i] = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            linearview[i].setOrientation(LinearLayout.VERTICAL);
            linearview[i].setBackgroundResource(imageshow[i]);
            views.add(linearview[i]);
        }
        for (int i = 0; i < imageshow.length; i++) {
            point[i] = new ImageView(mContext);

            point[i].setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            point[i].setScaleType(ScaleType.MATRIX);
            // The first dot starts selected because the pager opens on page 0; each later dot gets
            // the left margin distance.
            if (i == 0) {
                point[i].setImageResource(imgnow[0]);
            } else {
                LayoutParams linearParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                linearParams.setMargins(distance, 0, 0, 0);
                point[i].setLayoutParams(linearParams);
                point[i].setImageResource(imgnow[1]);// 选中和没选中时图片
            }
            linearpointview.addView(point[i]);
            // Pages are prebuilt and kept in views, so instantiateItem re-adds the same view
            // object and returns it, which is why isViewFromObject compares by identity.
            PagerAdapter mpageadapter = new PagerAdapter() {

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public int getCount() {
                    return views.size();
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView(views.get(position));
                }

                @Override
                public Object instantiateItem(View container, int position) {

                    ((ViewPager) container).addView(views.get(position));
                    return views.get(position);
                }
            };

            mviewpager.setAdapter(mpageadapter);

        }

    }

    /**
     * The handler in use decides what what 11 means.
     */
    public void start() {
        Message msg = new Message();
        msg.what = 11;
        handler.sendMessage(msg);
    }

    /**
     * content must hold at least as many entries as img, since both are copied over img's indexes.
     */
    public void init(int[] img, int[] content) {
        contente = new int[content.length];
        imageshow = new int[img.length];
        for (int i = 0; i < img.length; i++) {
            imageshow[i] = img[i];
            contente[i] = content[i];
        }
        initview();
        initdata();
        initlistener();
        ((Activity) mContext).setContentView(view);
    }

    /**
     * Same as the other init but takes no content array, and the given handler receives start's
     * messages.
     */
    public void init(int[] img, Handler handler) {
        this.handler = handler;
        imageshow = new int[img.length];
        for (int i = 0; i < img.length; i++) {
            imageshow[i] = img[i];
        }
        initview();
        initdata();
        initlistener();
        ((Activity) mContext).setContentView(view);
    }

    /**
     * Builds the same screen but returns the root view instead of setting it as the activity's
     * content, so the caller decides where it goes.
     */
    public View init2(int[] img, Handler handler) {
        this.handler = handler;
        imageshow = new int[img.length];
        for (int i = 0; i < img.length; i++) {
            imageshow[i] = img[i];
        }
        initview();
        initdata();
        initlistener();
        return view;
    }

}

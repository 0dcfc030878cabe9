/*
 * Drives the poetry app's screens end to end under Robolectric, starting from the launcher intent
 * the package manager resolves. Helpers launch the list screen, poll the main looper until its
 * adapter fills, tap a row, and build each next screen from the intent the previous one started.
 * This way every test follows a user's path from the list to a poem and on to the author intro or
 * show screen. Assertions cover the simplified and zh-rTW texts, a title size taken from shared
 * preferences, controls hidden for poems lacking data, the about screen's outgoing intents and the
 * parsing of a custom-scheme deep link.
 */
package com.pelmelix.poetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.assets.AuthorRepository;
import app.model.SongEntry;

import info.yingjue.poetry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Starts the launcher as a user does and waits for PoemLoader's list. */
    static SongActivity launch() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early unless the manifest's launcher entry is SongActivity.
        assertEquals(SongActivity.class.getName(), intent.getComponent().getClassName());
        SongActivity activity = Robolectric.buildActivity(SongActivity.class, intent).setup().get();
        // Polls up to 200 times, 20 ms apart (about four seconds), idling the main looper after
        // each sleep so posted work is applied. If the adapter is still empty, the activity is
        // returned anyway and later count assertions fail.
        for (int n = 0; n < 200 && activity.adapter.getCount() == 0; n++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** Taps the poem at that position and opens the poem screen with the intent it fired. */
    static ContentActivity openPoem(int position) throws InterruptedException {
        SongActivity songs = launch();
        ListView list = songs.findViewById(R.id.lv_poems);
        // Passes a null view with the position serving as both position and id, which is enough to
        // invoke the list's item-click listener.
        list.performItemClick(null, position, position);
        return next(songs, ContentActivity.class);
    }

    /** Opens the screen of that class with the intent that the given screen fired last. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Each call takes the oldest recorded started intent off the shadow's list. If nothing was
        // started the result is null, and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building the screen from that exact intent hands it whatever extras the previous screen
        // attached.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Fails if the id is absent from the layout or names a view that is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherListsPoemsAndOpensAbout() throws Exception {
        SongActivity activity = launch();
        // The list holds three entries, each a title followed by a full-width space and the
        // author; variant 0 is the default simplified-script set.
        assertEquals(3, activity.adapter.getCount());
        assertEquals("如梦令·昨夜雨疏风骤　李清照", activity.adapter.getItem(0));
        assertEquals(0, activity.poemConfig.variant);

        activity.findViewById(R.id.btn_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void traditionalLocaleReadsTheTwFiles() throws Exception {
        SongActivity activity = launch();
        assertEquals(1, activity.poemConfig.variant);
        assertEquals("如夢令·昨夜雨疏風驟　李清照", activity.adapter.getItem(0));
        assertTrue(AuthorRepository.getInstance().getIntroByName("蘇軾").startsWith("字子瞻"));
        assertNull(AuthorRepository.getInstance().getIntroByName("苏轼"));
    }

    @Test
    public void tappedPoemIsShownWithItsSections() throws Exception {
        // Committed before launch so the stored 30 sp title size is already present when
        // ContentActivity is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("info.yingjue.poetry_preferences", 0)
                .edit().putFloat("title_size", 30f).commit();
        ContentActivity activity = openPoem(0);

        assertEquals("如梦令·昨夜雨疏风骤", text(activity, R.id.tv_title));
        assertEquals("宋　李清照", text(activity, R.id.tv_author));
        assertEquals("婉约", text(activity, R.id.tv_type));
        // Content keeps one sentence per line, each ending in a newline, repeated phrases
        // included.
        assertTrue(text(activity, R.id.tv_content).startsWith("昨夜雨疏风骤，浓睡不消残酒。\n试问卷帘人，却道海棠依旧。\n知否？\n知否？\n"));
        String desc = text(activity, R.id.tv_desc);
        // The description opens with the translation section; notes and appreciation follow, each
        // after a bracketed heading on its own line.
        assertTrue(desc.startsWith("【译文】\n昨夜"));
        assertTrue(desc.contains("\n【注释】\n绿肥红瘦") && desc.contains("\n【赏析】\n短短"));
        // Converts 30 sp to pixels with the test display metrics, which is the size the title view
        // must report.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30f, activity.getResources().getDisplayMetrics());
        assertEquals(px, activity.titleView.getTextSize(), 0.01f);

        // This poem's author has an intro, so the arrow into the intro screen is visible.
        assertEquals(View.VISIBLE, activity.enterButton.getVisibility());
    }

    @Test
    public void authorArrowOpensTheIntroScreen() throws Exception {
        ContentActivity poem = openPoem(0);
        poem.enterButton.performClick();
        AuthorIntroActivity introScreen = next(poem, AuthorIntroActivity.class);
        assertTrue(text(introScreen, R.id.tv_content).startsWith("号易安居士"));
        introScreen.findViewById(R.id.btn_back).performClick();
        // The back button finishes the screen instead of starting another.
        assertTrue(introScreen.isFinishing());
    }

    @Test
    public void showControlOpensTheShowScreen() throws Exception {
        ContentActivity activity = openPoem(0);
        activity.findViewById(R.id.tv_to_show).performClick();
        PoemShowActivity showScreen = next(activity, PoemShowActivity.class);
        assertEquals("如梦令·昨夜雨疏风骤", text(showScreen, R.id.tv_title));
        assertEquals("李清照", text(showScreen, R.id.tv_author));
        assertTrue(text(showScreen, R.id.tv_content).endsWith("应是绿肥红瘦。"));
        showScreen.findViewById(R.id.btn_back).performClick();
        assertTrue(showScreen.isFinishing());
    }

    @Test
    public void poemWithoutIntroOrSectionHidesThem() throws Exception {
        // Position 2's author has no intro, so the arrow is gone and tapping the author name
        // starts no screen.
        ContentActivity noIntro = openPoem(2);
        assertEquals(View.GONE, noIntro.enterButton.getVisibility());
        assertTrue(text(noIntro, R.id.tv_content).endsWith("可怜白发生！\n"));
        noIntro.authorView.performClick();
        assertNull(shadowOf(noIntro).getNextStartedActivity());

        ContentActivity emptySection = openPoem(1);
        // Position 1 has an empty appreciation section, so its heading is left out of the
        // description.
        assertTrue(!text(emptySection, R.id.tv_desc).contains("【赏析】"));
        emptySection.findViewById(R.id.btn_back).performClick();
        assertTrue(emptySection.isFinishing());
    }

    @Test
    public void aboutOpensLinksAndFeedback() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.tv_user_protocol).performClick();
        // Each link row fires an ACTION_VIEW intent whose data is a URL taken from string
        // resources.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(activity.getString(R.string.url_user_protocol), view.getDataString());
        activity.findViewById(R.id.tv_policy).performClick();
        assertEquals(activity.getString(R.string.url_policy), shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.tv_feedback).performClick();
        // Feedback goes through a chooser that wraps a mail intent carrying a recipient address
        // and a subject that combines a title with a version string.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("宋词三百首 V1.2.2", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appSchemeLinkOpensTheDeeplinkScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("songci://poem/view?id=2"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        Context app = RuntimeEnvironment.getApplication();
        // Resolving through the package manager shows that the manifest's browsable filter accepts
        // the songci scheme before the screen is built directly.
        assertNotNull(link.resolveActivity(app.getPackageManager()));
        assertEquals(DeeplinkActivity.class.getName(), link.resolveActivity(app.getPackageManager()).getClassName());
        DeeplinkActivity activity = Robolectric.buildActivity(DeeplinkActivity.class, link).setup().get();
        // The screen prints scheme, host, query and path in that order, each on its own line
        // ending in a newline.
        assertEquals("scheme:songci\nhost:poem\nquery:id=2\npath:/view\n", text(activity, R.id.tv_info));
    }
}

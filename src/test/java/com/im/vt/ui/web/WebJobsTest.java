/*
 * Robolectric tests that drive the app's web page, shared-link and mini-app screens as a user
 * would. Each test builds activities from intents, logs in through SignedIn where the screen needs
 * an account, and polls with SignedIn.idleUntil until the views show the expected state. Small
 * helpers walk view trees: one finds a WebView, others find the laid-out list rows whose name
 * matches a text. Screens started by one activity are read back from its shadow and built with
 * that same intent, so data passes from screen to screen as in the app.
 */
package com.im.vt.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.component.sectionedrecyclerviewadapter.Section;
import com.common.component.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import com.im.vt.Answer;
import com.im.vt.Finger;
import com.im.vt.R;
import com.im.vt.SignedIn;
import com.im.vt.model.entity.WebApp;
import com.im.vt.ui.common.WebActivity;
import com.im.vt.ui.newmain.NewMainActivity;
import com.im.vt.ui.transit.H5TransitActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Web jobs (JOBS.md 2.N): web pages and shared H5 links opened in the app. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * Runs after every test so whatever SignedIn.endScreens tears down does not carry into the
     * next test.
     */
    @After
    public void leave() {
        SignedIn.endScreens();
    }

    /**
     * Depth-first search that checks the root before its children and returns the first WebView
     * found in child order; a leaf that is not a WebView, or a tree without one, gives null.
     */
    private static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView hit = webView(((ViewGroup) root).getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @Test
    public void n3_openAWebLinkInTheApp() {
        // The address sits on the test server's base URL, so the loaded URL can be compared
        // exactly.
        String url = SignedIn.server().getBaseUrl() + "/help/faq";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("key_web_title", "FAQ").putExtra("key_web_url", url);
        Activity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The WebView may sit at any depth under the container, so it is searched for rather than
        // looked up by id.
        WebView view = webView(web.findViewById(R.id.container));
        assertNotNull(view);
        // The shadow records the last URL passed to the WebView, so equality shows the extra
        // reached it unchanged.
        assertEquals(url, Shadows.shadowOf(view).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.container).getVisibility());
    }

    @Test
    public void n3_scannedTextIsShownNotLoaded() {
        // Only a "data" extra and no URL: the activity is expected to hide the web container and
        // show the text instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("data", "just some text");
        Activity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(View.GONE, web.findViewById(R.id.container).getVisibility());
        assertEquals("just some text", ((android.widget.TextView) web.findViewById(R.id.tv_code_result)).getText().toString());
    }

    @Test
    public void n3_sharedH5LinkOpensTheMainScreenAtItsPath() throws Exception {
        SignedIn.login(Answer.phone());
        // A custom-scheme link whose id travels as a query parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("luxmeta://open/profile?id=1000000042"));
        // a link from outside the app: the manifest hands it to the transit screen
        ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        // The resolve is matched against the manifest's intent filters, so this checks the filter
        // rather than any code.
        assertEquals(H5TransitActivity.class.getName(), to.activityInfo.name);
        // The intent is made explicit with the resolved class, as the system would deliver it.
        Activity transit = Robolectric.buildActivity(H5TransitActivity.class, link.setClassName(to.activityInfo.packageName, to.activityInfo.name)).setup().get();
        Intent[] next = new Intent[1];
        // The transit screen may start the next screen only after idling, so the test waits; the
        // array holds the result because a lambda can capture only effectively final locals.
        SignedIn.idleUntil(() -> (next[0] = Shadows.shadowOf(transit).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(NewMainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("H5Transit", next[0].getAction());
        // The query id is expected under "id", with the path taken from
        // H5TransitActivity.PROFILE_PATH.
        assertEquals(H5TransitActivity.PROFILE_PATH, next[0].getStringExtra("transitPath"));
        assertEquals("1000000042", next[0].getStringExtra("id"));
        // After forwarding, the transit screen has finished itself.
        assertTrue(transit.isFinishing());
        // one main screen, which gets the links sent while it runs; with none running, the one started routes the link itself
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK,
                RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next[0].getComponent(), 0).launchMode);
        // A fresh main screen built from the forwarded intent stands for the case with no main
        // screen running.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, next[0]).setup().get();
        Intent opened;
        // Drains the started activities, skipping any without a component or not the profile
        // screen; it stops at the profile intent or at null when none remain, so the main screen
        // may start other screens first.
        do {
            opened = Shadows.shadowOf(main).getNextStartedActivity();
        } while (opened != null && (opened.getComponent() == null || !com.im.vt.ui.profile.ProfileActivity.class.getName().equals(opened.getComponent().getClassName())));
        assertNotNull("the linked profile is opened", opened);
        // The profile screen receives the same id under a different extra name, "identifier".
        assertEquals("1000000042", opened.getStringExtra("identifier"));
    }

    /** The laid-out rows whose name shows the given text. */
    private static List<View> named(RecyclerView list, String name) {
        // Only children currently laid out are checked, so rows scrolled off screen are never
        // found; contentEquals compares the shown CharSequence without converting it.
        List<View> hits = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.tv_name);
            if (shown != null && name.contentEquals(shown.getText())) {
                hits.add(list.getChildAt(i));
            }
        }
        return hits;
    }

    private static View row(RecyclerView list, String name) {
        List<View> hits = named(list, name);
        // First match in layout order, or null when nothing matches.
        return hits.isEmpty() ? null : hits.get(0);
    }

    /** Taps a row's add button and waits until it shows the app as added. */
    private static void add(RecyclerView list, String name) {
        // Expects the row to be laid out already.
        Finger.tap(row(list, name).findViewById(R.id.bt_favorite));
        String added = list.getContext().getString(R.string.app_favorited);
        // The row is looked up again on each poll because the list may rebind or replace its views
        // after the tap.
        SignedIn.idleUntil(() -> row(list, name) != null && added.contentEquals(((TextView) row(list, name).findViewById(R.id.bt_favorite)).getText()));
        assertEquals(added, ((TextView) row(list, name).findViewById(R.id.bt_favorite)).getText().toString());
    }

    /** N1: my apps, built again on each return from the catalog, let go of the sections they were built from. */
    @Test
    public void n1_myAppsBuiltAgainLetGoOfTheOldSections() {
        SignedIn.login(Answer.phone());
        MyAppListActivity mine = Robolectric.buildActivity(MyAppListActivity.class).setup().get();
        RecyclerView grid = mine.getListView().getRecyclerView();
        // The add tile showing marks the list as loaded.
        SignedIn.idleUntil(() -> row(grid, mine.getString(R.string.add)) != null);
        SectionedRecyclerViewAdapter<?> sections = (SectionedRecyclerViewAdapter<?>) grid.getAdapter();
        // Only a weak reference is kept to the second section, so the test itself does not keep it
        // alive.
        WeakReference<Section> old = new WeakReference<>(sections.getSections().get(1));
        Finger.tap(row(grid, mine.getString(R.string.add)));
        // Returns RESULT_OK for the intent the add tile started, as if the catalog closed, which
        // makes the screen build its sections again.
        Shadows.shadowOf(mine).receiveResult(Shadows.shadowOf(mine).getNextStartedActivity(), Activity.RESULT_OK, null);
        // Rebuilt means two sections again, none of them the old one, and the add tile back in
        // view.
        SignedIn.idleUntil(() -> sections.getSections().size() == 2 && !sections.getSections().contains(old.get()) && row(grid, mine.getString(R.string.add)) != null);
        // System.gc is only a request, so up to 20 rounds of collection and a 50 ms idle run,
        // stopping early once the section is gone.
        for (int i = 0; i < 20 && old.get() != null; i++) {
            System.gc();
            SignedIn.idleUntil(() -> false, 50);
        }
        assertNull(old.get());
    }

    @Test
    public void n1_n2_addFindAndRemoveMiniApps() {
        SignedIn.login(Answer.phone());
        MyAppListActivity mine = Robolectric.buildActivity(MyAppListActivity.class).setup().get();
        RecyclerView grid = mine.getListView().getRecyclerView();
        SignedIn.idleUntil(() -> row(grid, mine.getString(R.string.add)) != null);
        // nothing added yet: the add tile opens the catalog, where two apps are added
        Finger.tap(row(grid, mine.getString(R.string.add)));
        Intent toAdd = Shadows.shadowOf(mine).getNextStartedActivity();
        // The catalog is built from the exact intent my apps started.
        AddApplicationActivity catalog = Robolectric.buildActivity(AddApplicationActivity.class, toAdd).setup().get();
        RecyclerView offered = catalog.getListView().getRecyclerView();
        SignedIn.idleUntil(() -> row(offered, "Notes") != null && row(offered, "Weather") != null);
        add(offered, "Notes");
        add(offered, "Weather");
        // the catalog's search bar opens the search; the field stays on screen above one search's results for the next
        Finger.tap(catalog.findViewById(R.id.search_layout));
        AppSearchListActivity fromCatalog = Robolectric.buildActivity(AppSearchListActivity.class, Shadows.shadowOf(catalog).getNextStartedActivity()).setup().get();
        RecyclerView results = fromCatalog.getListView().getRecyclerView();
        EditText field = fromCatalog.findViewById(R.id.et_content);
        Finger.apart(field);
        field.setText("a");
        // Simulates the keyboard's search key on the field.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SignedIn.idleUntil(() -> row(results, "Notes") != null);
        Finger.apart(field);
        field.setText("TRANS");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The assertions expect uppercase "TRANS" to match Translator and not Notes.
        SignedIn.idleUntil(() -> row(results, "Notes") == null);
        assertEquals(null, row(results, "Notes"));
        assertEquals(1, named(results, "Translator").size());
        // back on my apps: the first tile that shows opens its app, and both apps are mine and recently used
        Shadows.shadowOf(mine).receiveResult(toAdd, Activity.RESULT_OK, null);
        // Each added app shows twice, once per section.
        SignedIn.idleUntil(() -> named(grid, "Weather").size() == 2); // recently used shows first, my apps after
        Finger.tap(row(grid, "Weather"));
        // The tapped app travels to the next screen as a serialized WebApp under "applet_key".
        assertEquals("Weather", ((WebApp) Shadows.shadowOf(mine).getNextStartedActivity().getSerializableExtra("applet_key")).getName());
        assertEquals(2, named(grid, "Notes").size());
        assertEquals(2, named(grid, "Weather").size());
        // the search screen suggests the apps not added yet; a word no app has finds nothing, a part of a name finds it
        Finger.tap(mine.findViewById(R.id.search_layout));
        AppSearchListActivity search = Robolectric.buildActivity(AppSearchListActivity.class, Shadows.shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView found = search.getListView().getRecyclerView();
        SignedIn.idleUntil(() -> row(found, "Translator") != null);
        // Notes is already added, so it is not suggested.
        assertEquals(null, row(found, "Notes"));
        EditText words = search.findViewById(R.id.et_content);
        words.setText("chess");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SignedIn.idleUntil(() -> row(found, "Translator") == null);
        assertEquals(null, row(found, "Translator"));
        words.setText("TRANS");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SignedIn.idleUntil(() -> row(found, "Translator") != null);
        assertEquals(1, named(found, "Translator").size());
        // Weather dragged from my apps (the second section) onto the remove button: opened again, it is only recently used
        named(grid, "Weather").get(1).performLongClick();
        // The drop event is made through DragEvent's static obtain and its action field set by
        // reflection, as the test does not construct one directly.
        DragEvent drop = ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain");
        ReflectionHelpers.setField(drop, "mAction", DragEvent.ACTION_DROP);
        mine.findViewById(R.id.bt_remove).dispatchDragEvent(drop);
        // The condition never holds, so this idles for whatever limit 500 sets, giving the removal
        // time to finish.
        SignedIn.idleUntil(() -> false, 500);
        // A new screen reads the apps as stored now, not as the old screen held them.
        MyAppListActivity again = Robolectric.buildActivity(MyAppListActivity.class).setup().get();
        RecyclerView now = again.getListView().getRecyclerView();
        SignedIn.idleUntil(() -> named(now, "Notes").size() == 2);
        // Notes still shows twice; Weather shows once, only among the recently used.
        assertEquals(1, named(now, "Weather").size());
    }
}

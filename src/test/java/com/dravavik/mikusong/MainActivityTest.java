package com.dravavik.mikusong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent started(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherStartsTheHomeScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dravavik.mikusong");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = start();
        for (int id : new int[] {R.id.main_layout, R.id.editKeyword, R.id.btn_search, R.id.Miku, R.id.Miku_Eng, R.id.App, R.id.adView}) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }

    @Test
    public void typedKeywordOpensSearchAsTypedAndClearsTheField() {
        MainActivity activity = start();
        EditText edit = activity.findViewById(R.id.editKeyword);
        edit.setText(" Miku song ");
        activity.findViewById(R.id.btn_search).performClick();
        Intent intent = started(activity);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(" Miku song ", intent.getStringExtra("keyword"));
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void blankKeywordAsksForTheKeyboardAndATapElsewhereHidesIt() {
        MainActivity activity = start();
        EditText edit = activity.findViewById(R.id.editKeyword);
        edit.setText("   ");
        activity.findViewById(R.id.btn_search).performClick();
        assertNull(started(activity));
        assertTrue(edit.hasFocus());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(MainActivity.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertTrue(!shadowOf(imm).isSoftInputVisible());
        assertTrue(activity.findViewById(R.id.main_layout).hasFocus());
    }

    @Test
    public void everySingerButtonSearchesItsOwnKeyword() {
        MainActivity activity = start();
        Set<String> keywords = new HashSet<>();
        int buttons = 0;
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.App).getParent();
        for (int row = 0; row < list.getChildCount(); row++) {
            if (!(list.getChildAt(row) instanceof ViewGroup)) continue;
            ViewGroup pair = (ViewGroup) list.getChildAt(row);
            for (int i = 0; i < pair.getChildCount(); i++) {
                Button button = (Button) pair.getChildAt(i);
                button.performClick();
                Intent intent = started(activity);
                assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
                String keyword = intent.getStringExtra("keyword");
                assertTrue("a keyword of its own for " + button.getText(), keywords.add(keyword));
                String name = activity.getResources().getResourceEntryName(button.getId());
                assertEquals(name, name.endsWith("_Eng"), keyword.endsWith("English"));
                buttons++;
            }
        }
        assertEquals(76, buttons);
        activity.findViewById(R.id.Miku).performClick();
        assertEquals("初音ミク", started(activity).getStringExtra("keyword"));
    }

    @Test
    public void appButtonOpensTheDeveloperPage() {
        MainActivity activity = start();
        activity.findViewById(R.id.App).performClick();
        Intent intent = started(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=example_developer", intent.getDataString());
    }
}

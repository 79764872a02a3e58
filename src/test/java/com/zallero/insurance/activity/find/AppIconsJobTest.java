/*
 * Covers the app icons of the find tab. The editor, UseActivity, lists the insurer's icons by
 * group and lets the agent add one to his own set. The all-apps screen shows that set above the
 * groups, and the main screen's find-tab grid shows only his set plus an "all" tile. Further tests
 * open the plan and notice tiles into H5Activity pages and check that a group's tab brings that
 * group's header to the top. The shared findGrid helper switches to the fourth toolbar tab and
 * lays out the find fragment's header grid.
 */
package com.zallero.insurance.activity.find;

import android.content.Intent;
import android.view.View;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.H5Activity;
import com.zallero.insurance.activity.MainActivity;
import com.zallero.insurance.fragment.MainTabsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The find tab's apps: the insurer's icons by group, and the agent's own pick of them. */
@RunWith(RobolectricTestRunner.class)
public class AppIconsJobTest {

    @Test
    public void anIconAddedInTheEditorIsAmongMyAppsOfAllApps() throws Exception {
        AgentSession.logIn();
        // the all-apps screen's edit tile opens it
        UseActivity editor = Robolectric.buildActivity(UseActivity.class).setup().get();
        AgentSession.settle();
        View all = editor.findViewById(R.id.recyclerViewAll);
        assertNotNull(AgentSession.withText(all, "展业辅助"));
        assertNotNull(AgentSession.withText(all, "展业工具"));
        View cell = AgentSession.withText(all, "保费计算");
        // The label found is nested inside its cell. Climbing until the parent is the list itself
        // yields the cell, whose item view takes the click.
        while (cell.getParent() != all) {
            cell = (View) cell.getParent();
        }
        AgentSession.click(cell.findViewById(R.id.item));
        // The picked icon appears in the editor's existing-apps list before anything is submitted.
        assertNotNull(AgentSession.withText(editor.findViewById(R.id.recyclerViewExist), "保费计算"));
        AgentSession.click(editor.findViewById(R.id.submit));
        AgentSession.settle();
        // Submitting finishes the editor, and the pick must then show on the other screens.
        assertTrue(editor.isFinishing());

        // the find tab's "all" tile opens it
        AllFindIconActiyu apps = Robolectric.buildActivity(AllFindIconActiyu.class).setup().get();
        AgentSession.settle();
        AgentSession.layout((androidx.recyclerview.widget.RecyclerView) apps.findViewById(R.id.recyclerView));
        // (each icon cell of the layout also holds a "功能" label)
        String shown = AgentSession.texts(apps).replace("功能\n", "");
        assertTrue(shown, shown.contains("我的应用\n保费计算\n编辑\n展业辅助\n计划书\n海报\n展业工具\n保费计算\n告知书\n"));

        // the find tab's grid: the agent's own icons, then "all"
        AgentSession.newProcess();
        // The main screen is built after AgentSession.newProcess, and its grid must still show the
        // pick submitted in the editor.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = findGrid(host);
        assertNotNull(AgentSession.withText(grid, "保费计算"));
        assertNotNull(AgentSession.withText(grid, "全部"));
        // Icons that were not picked, such as the plan tile, stay out of the grid.
        assertNull(AgentSession.withText(grid, "计划书"));
    }

    @Test
    public void thePlanAndNoticeTilesOpenTheInsurersPages() throws Exception {
        AgentSession.logIn();
        AgentSession.newProcess();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = findGrid(host);
        for (String tile : new String[]{"计划书", "告知书"}) {
            // The click goes to the oppenon view inside the cell labelled with the tile's name.
            AgentSession.clickHolder(grid, tile, R.id.oppenon);
            Intent opened = shadowOf(host).getNextStartedActivity();
            assertEquals(H5Activity.class.getName(), opened.getComponent().getClassName());
            // The started intent's url extra is fetched through the session, and the page must be
            // titled with the tile's name.
            String page = AgentSession.get(opened.getStringExtra("url"));
            assertTrue(page, page.contains("<title>" + tile + "</title>"));
        }
    }

    @Test
    public void aGroupsTabBringsTheGroupToTheTopOfTheList() throws Exception {
        AgentSession.logIn();
        // the insurer's tools, more than the list shows at once
        for (int i = 1; i <= 9; i++) {
            // Nine tool icons with an empty icon field fill the tool group past what the list
            // shows at once, so reaching the group needs a scroll.
            AgentSession.post("chaos/a/iconAdd", "{\"title\":\"工具" + i + "\",\"icon\":\"\",\"url\":\"calculator\",\"group\":\"tool\"}");
        }
        UseActivity editor = Robolectric.buildActivity(UseActivity.class).setup().get();
        AgentSession.settle();
        View tab = AgentSession.withText(editor.findViewById(R.id.rg_tab), "展业工具");
        assertNotNull("a tab for each group", tab);
        AgentSession.click(tab);
        // After the tab click, the first visible child of the all-icons list must be the tool
        // group's header.
        View top = ((android.view.ViewGroup) editor.findViewById(R.id.recyclerViewAll)).getChildAt(0);
        assertEquals("展业工具", ((android.widget.TextView) top.findViewById(R.id.text)).getText().toString());
    }

    /** The find tab's grid of icons, the tab opened from the main screen. */
    private static androidx.recyclerview.widget.RecyclerView findGrid(MainActivity host) throws Exception {
        AgentSession.settle();
        // toolbar_tabfour switches to the find tab, whose fragment is then reached through the
        // static MainTabsFragment.findFragment.
        AgentSession.click(host.findViewById(R.id.toolbar_tabfour));
        AgentSession.settle();
        androidx.recyclerview.widget.RecyclerView grid = MainTabsFragment.findFragment.getView().findViewById(R.id.header_recy);
        // The grid is laid out so that its cells exist before callers search them.
        AgentSession.layout(grid);
        return grid;
    }
}

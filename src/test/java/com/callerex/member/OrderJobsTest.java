package com.callerex.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.callerex.member.application.App;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.view.activity.MainActivity;
import com.callerex.member.view.activity.product.NewProductInfoActivity;
import com.callerex.member.view.activity.order.ConfirmOrderActivity;
import com.callerex.member.view.activity.shop.ShopCarActivity;
import com.callerex.member.view.fragment.ProductInfoDownFragment;
import com.callerex.member.view.fragment.ProductPicFragment;
import com.callerex.member.view.fragment.ProductParamFragment;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** J24-J34: product, cart, checkout, payment and orders. */
public class OrderJobsTest extends JobTest {

    @Test
    public void productDetailsFromHomeGrid() {
        PreferenceUtils.setPrefInt(App.mContext, "isfirst", 1);
        MainActivity main = open(MainActivity.class);
        GridView grid = main.findViewById(R.id.load_more_grid_view);
        waitFor("home products", () -> ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getCount() > 0);
        grid.performItemClick(null, 2, 0);
        NewProductInfoActivity p = follow(main, NewProductInfoActivity.class);
        waitFor("shop of the product", () -> text(p, R.id.shopname_tv).contains("椰风海鲜餐厅"));
        assertEquals("清蒸石斑鱼", text(p, R.id.name_tv));
        assertEquals("￥128.00", text(p, R.id.newprice_tv).trim());
        Fragment down = p.getSupportFragmentManager().findFragmentById(R.id.second);
        waitFor("picture and parameter tabs", () -> list(down, ProductPicFragment.class).getCount() == 2
                && list(down, ProductParamFragment.class).getCount() == 2);
    }

    @Test
    public void collectAndUncollectProduct() {
        login();
        NewProductInfoActivity p = product(2003L);
        assertEquals(R.drawable.icon_nocoll, icon(p, R.id.attentionshop_iv));
        click(p, R.id.attentionshop_iv);
        waitFor("collected", () -> icon(p, R.id.attentionshop_iv) == R.drawable.icon_iscoll);
        NewProductInfoActivity again = product(2003L);
        assertEquals(R.drawable.icon_iscoll, icon(again, R.id.attentionshop_iv));
        click(again, R.id.attentionshop_iv);
        waitFor("uncollected", () -> icon(again, R.id.attentionshop_iv) == R.drawable.icon_nocoll);
        assertEquals(R.drawable.icon_nocoll, icon(product(2003L), R.id.attentionshop_iv));
    }

    @Test
    public void shareProduct() throws Exception {
        NewProductInfoActivity p = product(2003L);
        click(p, R.id.share_rl);
        Field f = UMServiceFactory.getUMSocialService("com.umeng.share").getClass().getDeclaredField("shareContent");
        f.setAccessible(true);
        String content = (String) f.get(UMServiceFactory.getUMSocialService("com.umeng.share"));
        assertTrue(content, content.startsWith("海鲜炒饭\n虾仁鱿鱼，份量足\n") && content.endsWith("/101-2003.shtml"));
    }

    @Test
    public void buySuiteWithQuantity() {
        login();
        NewProductInfoActivity p = product(2001L);
        click(p, R.id.buy_rl);
        Dialog d = ShadowDialog.getLatestDialog();
        GridView suites = find(d.getWindow().getDecorView(), GridView.class);
        suites.performItemClick(null, 1, 0);
        assertEquals("￥128.00", ((android.widget.TextView) d.findViewById(R.id.price_tv)).getText().toString().trim());
        ViewGroup qty = d.findViewById(R.id.actionsub_ll);
        ((ViewGroup) qty.getChildAt(0)).getChildAt(2).performClick();
        d.findViewById(R.id.submit_but).performClick();
        ConfirmOrderActivity c = follow(p, ConfirmOrderActivity.class);
        waitFor("totals", () -> text(c, R.id.nums_tv).contains("2"));
        assertTrue(text(c, R.id.zje_tv).contains("￥256.00"));
    }

    private static NewProductInfoActivity product(long pid) {
        NewProductInfoActivity p = open(NewProductInfoActivity.class, pid, 101L, "商品");
        waitFor("product", () -> text(p, R.id.name_tv).length() > 0);
        return p;
    }

    private static android.widget.ListAdapter list(Fragment host, Class<? extends Fragment> tab) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                android.widget.ListAdapter a = ((ListView) f.getView().findViewById(R.id.listview)).getAdapter();
                return a == null ? new android.widget.ArrayAdapter<String>(App.mContext, 0) : a;
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Text of the HUD message showing now, or null. */
    private static String hud() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        String s = screen(d.getWindow().getDecorView());
        String[] parts = s.split(" \\| ");
        return parts.length > 1 ? parts[1] : null;
    }

    private static int icon(Activity a, int id) {
        return shadowOf(((android.widget.ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}

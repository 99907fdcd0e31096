/*
 * Hosts the installments pager. Once the view exists, it gives the ViewPager2 an
 * InstallmentsPagerAdapter and links the pager to the tab layout with TabLayoutMediator, which
 * sets each tab's title from its page position.
 */
package installments.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.ViewPagerTabsBinding;

import com.google.android.material.tabs.TabLayoutMediator;

import iq.sgate.tas_heel.R;
import iq.sgate.tas_heel.view.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class InstallmentsTabsFragment extends BaseFragment<ViewPagerTabsBinding> {

    public InstallmentsTabsFragment() {
        super(Integer.valueOf(R.string.fragment_installments));
    }

    @Override
    public ViewPagerTabsBinding createBinding(ViewGroup container) {
        ViewPagerTabsBinding inflate = ViewPagerTabsBinding.inflate(getLayoutInflater(), container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, container, false)");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        InstallmentsPagerAdapter pagerAdapter = new InstallmentsPagerAdapter(this);
        // The adapter must be set before attach(), which throws IllegalStateException when the
        // ViewPager2 has no adapter.
        requireBinding().viewPager.setAdapter(pagerAdapter);
        new TabLayoutMediator(requireBinding().tabLayout, requireBinding().viewPager, (tab, position) -> {
            Intrinsics.checkNotNullParameter(tab, "tab");
            // Titles follow the pager adapter's page order. It has two pages, so only positions 0
            // and 1 arrive here.
            if (position == 0) {
                tab.setText(this.getString(R.string.fragment_installments));
            } else if (position == 1) {
                tab.setText(this.getString(R.string.fragment_installments_onRateb));
            }
        }).attach();
    }

}

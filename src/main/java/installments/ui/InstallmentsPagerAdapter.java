package installments.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.binding.FragmentInstallmentsBinding;

import iq.sgate.tas_heel.view.base.BaseFragment;
import iq.sgate.tas_heel.view.main.installments.onrateb.OnRatebInstallmentsFragment;
import iq.sgate.tas_heel.view.main.installments.regular.InstallmentsFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class InstallmentsPagerAdapter extends FragmentStateAdapter {

    /**
     * The pages in order: 0 is the regular list and 1 is the on-rateb list; createFragment makes a
     * new one in the same order. The tab titles in InstallmentsTabsFragment depend on this order.
     */
    public final ArrayList<BaseFragment<FragmentInstallmentsBinding>> fragments = CollectionsKt.arrayListOf(new InstallmentsFragment(), new OnRatebInstallmentsFragment());

    /**
     * Passing the fragment ties the pages to its child fragment manager and lifecycle.
     */
    public InstallmentsPagerAdapter(InstallmentsTabsFragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // A new fragment on each call: the pager asks again for a page it dropped or restores.
        return position == 0 ? new InstallmentsFragment() : new OnRatebInstallmentsFragment();
    }
}

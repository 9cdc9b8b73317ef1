/*
 * Reuses AgentTxMxFragment's withdrawal list for a shop; it changes only the utype it reports and
 * adds a factory.
 */
package com.callalia.yuandiyoupin.core.ui.shopcenter;

import android.os.Bundle;

import com.callalia.yuandiyoupin.core.ui.agent.AgentTxMxFragment;

/**
 * 商家提现明细: the agent's withdrawal list for the shop's account (utype 2). Its views are bound by
 * AgentTxMxFragment_ViewBinding, which ButterKnife finds through the superclass.
 */
public class ShopTxMxFragment extends AgentTxMxFragment {

    /**
     * Stores dealType in the arguments under the key deal_type, so the value survives re-creation
     * of the fragment.
     */
    public static ShopTxMxFragment newInstance(int dealType) {
        Bundle arguments = new Bundle();
        arguments.putInt("deal_type", dealType);
        ShopTxMxFragment fragment = new ShopTxMxFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int utype() {
        return 2;
    }
}

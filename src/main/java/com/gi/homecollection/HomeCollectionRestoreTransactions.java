/*
 * Gives the base restore-transactions screen the home-collection layout; the override is final, so
 * subclasses can't change the layout.
 */
package com.gi.homecollection;

import com.gi.selnodor.standalone.billing.PtBaseRestoreTransactions;

public abstract class HomeCollectionRestoreTransactions extends PtBaseRestoreTransactions {

  public static final String TAG = HomeCollectionRestoreTransactions.class.getSimpleName();

  @Override
  protected final Integer getContentLayoutId() {
    return R.layout.home_collection_rest_trans;
  }

}

// Stand-in for AdColony's AdColonyReward (com.adcolony:sdk): the reward of a shown ad, always earned.
package com.adcolony.sdk;

public class AdColonyReward {

    public boolean success() {
        return true;
    }
}

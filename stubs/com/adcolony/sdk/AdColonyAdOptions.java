// Stand-in for AdColony's AdColonyAdOptions (com.adcolony:sdk): request options, none set.
package com.adcolony.sdk;

public class AdColonyAdOptions {
}

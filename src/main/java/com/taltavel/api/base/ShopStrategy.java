package com.taltavel.api.base;

/**
 * Base of the shop strategies (ShopFacepay).
 */
public class ShopStrategy {
}

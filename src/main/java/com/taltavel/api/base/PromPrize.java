/*
 * Declares an empty type with no fields or methods, so it carries no data itself.
 */
package com.taltavel.api.base;

public class PromPrize {
}

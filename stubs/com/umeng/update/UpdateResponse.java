// Stand-in for the Umeng update SDK: a newer version's description (none ever exists here).
package com.umeng.update;

public class UpdateResponse {
}

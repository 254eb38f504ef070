// Stand-in for the ad SDK's personalisation prompt of a dislike (none is given here).
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}

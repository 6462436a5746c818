package com.nordevex.launcher

/**
 * Player for live channels: the same screen, headers, spinner, error handling and release as
 * PlayerVodActivity, started by MainActivity.openPlayer for LIVE content.
 */
class PlayerLiveActivity : PlayerVodActivity()

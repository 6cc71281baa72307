/*
 * Maps each data-binding variable name to the int id that bindings and observable models pass
 * around. The values are compile-time constants, so Java callers inline the numbers, and anything
 * compiled against an older copy of this class keeps the old ids. Variables with similar names
 * have separate ids. Notifying one of them never refreshes expressions that read another.
 */
package com.obromex.guardians;

/**
 * Variable ids of the app's data-binding layouts: each id is the one its binding passes to
 * notifyPropertyChanged, and a fresh one where two variables share an id.
 */
public class BR {
  /**
   * Passing this id to notifyPropertyChanged, or calling notifyChange, makes a binding re-evaluate
   * every expression instead of only those reading one variable.
   */
  public static final int _all = 0;

  public static final int accuracyVisible = 242;

  public static final int actionClickListener = 159;

  public static final int actionListener = 172;

  public static final int actionText = 190;

  public static final int active = 105;

  public static final int addressText = 10;

  public static final int avatar = 234;

  public static final int avatarUri = 243;

  public static final int badge = 216;

  public static final int badgeCount = 244;

  public static final int bannerClickListener = 169;

  public static final int bannerVisible = 97;

  public static final int buttonClickListener = 168;

  public static final int buttonEnabled = 45;

  public static final int buttonIcon = 245;

  public static final int buttonState = 246;

  public static final int buttonText = 122;

  public static final int buttonsEnabled = 85;

  public static final int buttonsVisible = 104;

  public static final int callClickListener = 247;

  public static final int cancelClickListener = 248;

  /**
   * caption (50) and captionText (114) are two variables. A change notified under one leaves
   * expressions on the other stale.
   */
  public static final int caption = 50;

  public static final int captionText = 114;

  public static final int cardClickListener = 151;

  /**
   * This has its own id apart from centerIconTint (30), so changing both needs two notifications.
   */
  public static final int centerIconResId = 29;

  public static final int centerIconTint = 30;

  public static final int checked = 108;

  public static final int checkedChangeListener = 175;

  public static final int clickListener = 127;

  public static final int color = 38;

  public static final int contact = 249;

  public static final int count = 250;

  public static final int countState = 251;

  public static final int currentUserName = 235;

  public static final int data = 33;

  public static final int description = 228;

  public static final int detailsVisible = 81;

  public static final int dismissible = 78;

  public static final int dotResId = 218;

  public static final int dotTint = 219;

  public static final int emailEnabled = 26;

  public static final int emailHint = 17;

  /**
   * empty (79), isEmpty (8), listEmpty (263), showEmpty (55), emptyVisible (80) and emptyState
   * (56) are six distinct ids. The one notified must be the one the layout reads.
   */
  public static final int empty = 79;

  public static final int emptyState = 56;

  public static final int emptyVisible = 80;

  /**
   * enabled (115), isEnabled (259), enabledFlag (210) and buttonEnabled (45) are all separate ids.
   */
  public static final int enabled = 115;

  public static final int enabledFlag = 210;

  public static final int errorClickListener = 252;

  public static final int expanded = 77;

  public static final int fabClickListener = 128;

  public static final int firstClickListener = 126;

  public static final int firstValue = 119;

  public static final int flag = 11;

  public static final int footerClickListener = 174;

  public static final int footerText = 224;

  public static final int footerVisible = 102;

  public static final int forever = 44;

  public static final int fourthClickListener = 253;

  public static final int groupHidden = 209;

  public static final int handler = 47;

  public static final int headerClickListener = 178;

  public static final int headerVisible = 106;

  public static final int hideAction = 254;

  public static final int hideActions = 70;

  public static final int hideAltAction = 255;

  public static final int hideCancel = 74;

  public static final int highlighted = 82;

  public static final int icon = 58;

  public static final int iconClickListener = 141;

  public static final int iconCountState = 256;

  /**
   * iconRes (59) and iconResId (112) differ, so notifying iconRes does not refresh an expression
   * bound to iconResId.
   */
  public static final int iconRes = 59;

  public static final int iconResId = 112;

  public static final int image = 49;

  public static final int imageResId = 257;

  public static final int inProgress = 258;

  public static final int inviteText = 118;

  public static final int isBusy = 191;

  public static final int isEmpty = 8;

  public static final int isEnabled = 259;

  public static final int isFavorite = 65;

  public static final int isInPhonebook = 260;

  public static final int isInvited = 83;

  /**
   * isLoading (84), loading (89), inProgress (258) and isBusy (191) are four separate ids.
   */
  public static final int isLoading = 84;

  public static final int isRejected = 261;

  public static final int isSelected = 99;

  /**
   * isVisible (103) and visible (87) are separate ids, as are isSelected (99) and selected (71).
   */
  public static final int isVisible = 103;

  /**
   * item (262) and listItem (264) are separate variables.
   */
  public static final int item = 262;

  /**
   * itemClickListener (158), onItemClickListener (176) and clickListener (127) have different ids.
   */
  public static final int itemClickListener = 158;

  public static final int label = 236;

  public static final int labelText = 111;

  public static final int labels = 48;

  public static final int lastPage = 192;

  /**
   * leftIconResId (15) and leftIconTint (16) are separate ids, and each is notified on its own, as
   * with rightIconResId (185) and rightIconTint (186).
   */
  public static final int leftIconResId = 15;

  public static final int leftIconTint = 16;

  public static final int listClickListener = 171;

  public static final int listEmpty = 263;

  public static final int listItem = 264;

  public static final int listVisible = 101;

  public static final int listener = 143;

  public static final int loading = 89;

  public static final int loadingClickListener = 136;

  public static final int menuListener = 154;

  public static final int message = 241;

  public static final int messageText = 117;

  public static final int model = 188;

  public static final int muted = 91;

  /**
   * name (120) and nameText (2) are separate ids, so updating one leaves the other's expressions
   * as they were.
   */
  public static final int name = 120;

  public static final int nameEnabled = 25;

  public static final int nameHint = 53;

  public static final int nameText = 2;

  public static final int negativeClickListener = 134;

  public static final int neutralClickListener = 162;

  public static final int offline = 95;

  public static final int onAcceptClick = 265;

  public static final int onCallClick = 173;

  public static final int onClick = 31;

  public static final int onDetailsClick = 170;

  public static final int onDismiss = 132;

  public static final int onItemClickListener = 176;

  public static final int onPrimaryClick = 156;

  public static final int onRejectClick = 266;

  public static final int onSaveClickListener = 166;

  public static final int onSecondaryClick = 140;

  public static final int onTertiaryClick = 267;

  public static final int onUndoClick = 268;

  public static final int online = 197;

  public static final int openClickListener = 269;

  public static final int overlayVisible = 124;

  public static final int phone = 270;

  public static final int photoHidden = 271;

  /**
   * photoUri (272) and photoUrl (273) differ by one letter. A call using the wrong one still
   * compiles and notifies the other variable.
   */
  public static final int photoUri = 272;

  public static final int photoUrl = 273;

  /**
   * pinStateA (116), pinStateB (180) and pinStateC (238) are three independent ids.
   */
  public static final int pinStateA = 116;

  public static final int pinStateB = 180;

  public static final int pinStateC = 238;

  /**
   * pinned (90) and pinnedFlag (213) are separate variables.
   */
  public static final int pinned = 90;

  public static final int pinnedFlag = 213;

  public static final int positiveClickListener = 274;

  public static final int presence = 1;

  public static final int primaryButtonText = 32;

  public static final int primaryClickListener = 133;

  public static final int primaryEnabled = 66;

  public static final int primaryText = 198;

  public static final int primaryVisible = 92;

  public static final int progress = 233;

  public static final int progressItem = 240;

  public static final int progressVisible = 275;

  public static final int removeClickListener = 276;

  public static final int resultModel = 229;

  public static final int rightIconResId = 185;

  public static final int rightIconTint = 186;

  public static final int saveDisabled = 27;

  public static final int saveListener = 139;

  public static final int secondClickListener = 277;

  public static final int secondValue = 225;

  public static final int secondaryButtonText = 28;

  public static final int secondaryClickListener = 163;

  public static final int secondaryEnabled = 109;

  public static final int secondaryText = 278;

  public static final int secondaryVisible = 93;

  public static final int selected = 71;

  public static final int sendEnabled = 63;

  public static final int shareOption = 200;

  public static final int sharedItem = 199;

  public static final int showActions = 279;

  public static final int showDetail = 280;

  public static final int showEmpty = 55;

  public static final int showExtras = 208;

  public static final int showIcon = 113;

  public static final int showImage = 281;

  public static final int showPinButton = 282;

  public static final int showProgress = 68;

  public static final int showSms = 107;

  public static final int showStatus = 3;

  public static final int state = 4;

  public static final int statusColor = 283;

  public static final int statusText = 231;

  public static final int stepsState = 284;

  public static final int subtitle = 23;

  public static final int subtitleText = 222;

  public static final int summary = 285;

  /**
   * switchChecked (67) and checked (108) are separate ids, as are switchListener (130) and
   * checkedChangeListener (175).
   */
  public static final int switchChecked = 67;

  public static final int switchListener = 130;

  public static final int tertiaryClickListener = 153;

  public static final int tertiaryVisible = 94;

  public static final int text = 232;

  public static final int textClickListener = 167;

  public static final int textRes = 230;

  public static final int thirdClickListener = 147;

  public static final int thirdValue = 227;

  public static final int tintColor = 194;

  public static final int tintRes = 14;

  public static final int title = 9;

  public static final int titleText = 35;

  public static final int verified = 88;

  /**
   * viewModel (110) and model (188) are separate ids, as are viewState (7) and state (4).
   */
  public static final int viewModel = 110;

  public static final int viewState = 7;

  public static final int visible = 87;

  public static final int widgetHidden = 286;

  public static final int year = 287;

  public static final int yearEnabled = 24;

  /**
   * yearHint (288), year (287) and yearEnabled (24) each need their own notification.
   */
  public static final int yearHint = 288;
}

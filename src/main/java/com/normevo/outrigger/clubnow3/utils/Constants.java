/*
 * Collects the app's shared static values in one place: small tab indexes, a placeholder token,
 * final integer codes, mutable flags for menu and session state, two user-facing messages, and the
 * source of a pull-to-refresh script. Nothing here has behavior of its own; the values matter only
 * to code that reads or writes them. The int codes are final and fixed at compile time. The tab
 * indexes, counter, flags and messages are plain static fields that any class can overwrite, so
 * they act as process-wide shared state. The script is held as a Java text block, and this class
 * never runs it.
 */
package com.normevo.outrigger.clubnow3.utils;

/**
 * All members are static and no constructor is declared, so the compiler adds a public no-argument
 * one; an instance would carry no state of its own.
 */
public class Constants {
    /**
     * PROFILE, MENU, FEED, HOME and DEFAULT are not final, so they are not compile-time constants.
     * They cannot serve as switch case labels, and each read sees the current value, which another
     * class may have changed. Their starting values run from 0 to 3: HOME 0, FEED 1, PROFILE 2 and
     * MENU 3.
     */
    public static int PROFILE = 2;
    public static int MENU = 3;
    public static int FEED = 1;
    public static int HOME = 0;
    /**
     * Starts equal to HOME, both 0, but the two are separate fields, so reassigning one leaves the
     * other at its own value.
     */
    public static int DEFAULT = 0;
    /**
     * A boxed Integer starting at 0 rather than a primitive, so it can be assigned null; unboxing
     * it after that, for example in arithmetic, would throw NullPointerException.
     */
    public static Integer NOTIFICATION_COUNT = 0;
    /**
     * Java does not interpolate this literal, so the string is exactly the dollar-brace token with
     * the name inside; any code matching it has to use this same text.
     */
    public static final String MEMBER_NUMBER = "${memberNumber}";

    /**
     * From here the int fields are static final with literal values, which makes them compile-time
     * constants. They can be case labels, and the compiler copies the number into each class that
     * uses them, so changing a value means recompiling those classes too. All codes in this file
     * are distinct, except that OS_TYPE_ANDROID shares 2 with PROFILE's starting value.
     */
    public static final int LOGIN_SUCCESSFULL = 1001;
    public static final int BIOMETRIC_ENABLED = 1002;
    public static final int BIOMETRIC_DISABLED = 1003;
    public static final int ON_LOGOUT = 1004;
    public static final int GO_TO_PROFILE = 1005;
    public static final int GO_TO_MEMBER_CARD = 1006;
    public static final int GO_TO_OPEN_CHECKS = 1007;
    public static final int GO_TO_NOTIFICATION = 1008;
    public static final int GO_TO_ANNOUNCEMENT = 1009;
    public static final int GO_TO_EVENT = 1010;
    public static final int GO_TO_EVENTS = 1011;
    /**
     * Values in this block are not in ascending order: 1012 is unused, 1013 comes before 1015, and
     * GO_TO_MENU is 1014. Only the number matters to readers, so declaration order can change
     * freely while values must stay unique.
     */
    public static final int SHOW_BIOMETRICS = 1013;
    public static final int CLOSE_SIDE_MENU = 1015;
    public static final int GO_TO_MENU = 1014;
    public static final int GO_TO_SETTINGS = 1016;
    public static final int GO_TO_IMAGE_VIEW = 1017;
    /**
     * The sharing and clipboard codes sit in a separate 1101 to 1103 band, apart from the 1001 to
     * 1017 run above.
     */
    public static final int SHARE_TO_WHATSAPP = 1101;
    public static final int SHARE_TO_MAIL = 1102;
    public static final int COPY_TO_CLIPBOARD = 1103;

    /**
     * Notification detail and settings codes are 1071 and 1072, numerically far from
     * GO_TO_NOTIFICATION at 1008.
     */
    public static final int GO_TO_NOTIFICATION_DETAILS = 1071;
    public static final int GO_TO_NOTIFICATION_SETTINGS = 1072;

    /**
     * Back navigation and bottom-bar visibility take 1080 to 1082; a code added here needs a value
     * not already used anywhere in the class.
     */
    public static final int NAVIGATE_BACK = 1080;
    public static final int SHOW_BOTTOM_BAR = 1081;
    public static final int HIDE_BOTTOM_BAR = 1082;

    /**
     * Glance codes form one consecutive run, from 1051 to 1054.
     */
    public static final int GO_TO_GLANCE = 1051;
    public static final int GO_TO_EDIT_GLANCE = 1052;
    public static final int GO_TO_EDIT_GLANCE_BACK = 1053;
    public static final int SELECTED_GLANCES_COUNT = 1054;

    /**
     * Reservation and request edit codes are 1091 and 1092.
     */
    public static final int EDIT_RESERVATION = 1091;
    public static final int EDIT_REQUEST = 1092;

    /**
     * Three consecutive codes, 1120 to 1122, for the opened, closed and unblock reservation
     * actions.
     */
    public static final int ACTIVITIES_RESERVATIONS_OPENED = 1120;
    public static final int ACTIVITIES_RESERVATIONS_CLOSED = 1121;
    public static final int ACTIVITIES_RESERVATIONS_UNBLOCK = 1122;

    /**
     * 1111 and 1112 lie just above the 1101 to 1103 share band; 1113 to 1119 stay free before the
     * 1120 run.
     */
    public static final int VIEW_MY_RESERVATION_PORTLET = 1111;

    public static final int GO_TO_HOME=1112;

    /**
     * The 2001 to 2004 band stays separate from the 1000s navigation and action codes.
     */
    public static final int BIOMETRICS_SUPPORT = 2001;
    public static final int NOTIFICATION_SUPPORT = 2002;
    public static final int NOTIFICATION_RECEIVED = 2003;
    public static final int STOP_LOADING = 2004;
    /**
     * 5555 lies outside every other band, so it cannot collide with them.
     */
    public static final int HOME_LOADED = 5555;
    /**
     * The value 2 is meaningful only when compared with OS type values, since 2 is also PROFILE's
     * starting value.
     */
    public static final int OS_TYPE_ANDROID = 2;
    /**
     * menuScreenCount, menuClicked and sessionExpired start at 0 and false. They are plain static
     * fields without volatile or locking, so the language guarantees a write is visible only to
     * reads in the same thread or after some other synchronization between threads.
     */
    public static int menuScreenCount=0;
    /**
     * Shared across the process, so a value set by one caller stays set for every later reader
     * until something resets it.
     */
    public static boolean menuClicked = false;
    /**
     * Starts false, so a fresh process begins with no expired session until some code sets it.
     */
    public static boolean sessionExpired = false;

    /**
     * Message text for a disabled menu item. It is a plain static String, not final, so it can be
     * replaced at run time, and every reader then gets the new text.
     */
    public static String inActiveMenuItem ="Menu item is disabled at the moment. Please contact the club for details";

    /**
     * Companion message for a menu item whose URL is absent; like inActiveMenuItem, it is mutable
     * and shared.
     */
    public static String urlMissingMenuItem ="Configuration issue: URL Missing. Please contact the club for more details";

    /**
     * A self-invoking pull-to-refresh script. A MutationObserver turns it off while a visible
     * dialog-like element taller than 100px overlaps the viewport. A pull counts only when the
     * touch starts within 5px of the top of the scrollable element under the finger; past 20px it
     * calls preventDefault and slides an indicator down. Progress is deltaY / 120, capped at 1.2.
     * A 60px pull gives 0.5: scale 0.9, rotation 180 degrees, and with the 56px toolbar fallback,
     * top = -80 + 176 * (1 - 0.5^2.5) ≈ 65px. A release past 120px messages webkit pullToRefresh,
     * else calls Android.onPullToRefresh, else reloads the page; 1500ms later the refresh lock
     * clears.
     */
    public static String pullToRefreshJS="""
    (function() {
        var isRefreshing = false;
        var startY = 0;
        var pullThreshold = 120;               // Increased from 80 - harder to trigger
        var refreshElement = null;
        var activeScrollElement = null;
        var wasScrolling = false;              // User is actively scrolling
        var lastScrollTop = 0;                 // Reference scroll position
        var touchStartedAtTop = false;         // Touch began at scroll top
        var isPullToRefreshEnabled = true;     // Global enable/disable flag

        console.log('Pull-to-refresh script loaded - Advanced version with drawer detection');

        // CRITICAL: Drawer/Modal Detection System
        function isDrawerOpen() {
            var drawerSelectors = [
                '.drawer', '.modal', '.popup', '.overlay', '.sheet', '.bottom-sheet',
                '[class*="drawer"]', '[class*="modal"]', '[class*="popup"]',
                '[class*="sheet"]', '[class*="overlay"]', '[class*="dialog"]',
                '[role="dialog"]', '[role="alertdialog"]'
            ];

            for (var i = 0; i < drawerSelectors.length; i++) {
                var elements = document.querySelectorAll(drawerSelectors[i]);
                for (var j = 0; j < elements.length; j++) {
                    var el = elements[j];
                    var style = window.getComputedStyle(el);

                    if (style.display !== 'none' &&
                        style.visibility !== 'hidden' &&
                        style.opacity !== '0' &&
                        el.offsetHeight > 100) {

                        var rect = el.getBoundingClientRect();
                        if (rect.top < window.innerHeight && rect.bottom > 0) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        // MutationObserver for real-time drawer detection
        var drawerObserver = new MutationObserver(function(mutations) {
            var drawerOpen = isDrawerOpen();
            if (drawerOpen !== !isPullToRefreshEnabled) {
                isPullToRefreshEnabled = !drawerOpen;
                console.log('Pull-to-refresh ' + (isPullToRefreshEnabled ? 'ENABLED' : 'DISABLED') + ' - Drawer state:', drawerOpen);
            }
        });

        if (document.body) {
            drawerObserver.observe(document.body, {
                childList: true,
                subtree: true,
                attributes: true,
                attributeFilter: ['class', 'style']
            });
        }

        // Get the actual toolbar/action bar height
        function getToolbarHeight() {
            var appBar = document.querySelector('[role="banner"], header, .toolbar, .action-bar, .app-bar');
            if (appBar) {
                var rect = appBar.getBoundingClientRect();
                if (rect.height > 0) {
                    return rect.bottom;
                }
            }
            return 56; // Android action bar default
        }

    function createRefreshIndicator() {
        if (refreshElement) return;

        refreshElement = document.createElement('div');
        refreshElement.id = 'pull-refresh-indicator';
        refreshElement.style.cssText = `
            position: fixed;
            top: -80px;
            left: 50%;
            transform: translateX(-50%);
            width: 40px;
            height: 40px;
            background: #ffffff;
            border-radius: 20px;
            display: flex;
            align-items: center;
            justify-content: center;
            z-index: 10000;
            box-shadow: 0 2px 8px rgba(0,0,0,0.2);
            border: 1px solid #e0e0e0;
            transition: top 0.3s ease-out, transform 0.2s ease-out;
        `;

        refreshElement.innerHTML = `
            <svg width="20" height="20" viewBox="0 0 24 24" fill="none" xmlns="http://www.w3.org/2000/svg" id="refresh-icon">
                <path d="M17.65 6.35C16.2 4.9 14.21 4 12 4c-4.42 0-7.99 3.58-7.99 8s3.57 8 7.99 8c3.73 0 6.84-2.55 7.73-6h-2.08c-.82 2.33-3.04 4-5.65 4-3.31 0-6-2.69-6-6s2.69-6 6-6c1.66 0 3.14.69 4.22 1.78L13 11h7V4l-2.35 2.35z" fill="#666666"/>
            </svg>
        `;

        document.body.appendChild(refreshElement);
        console.log('Refresh indicator created');
    }

    function showRefreshIndicator() {
        if (refreshElement) {
            var icon = refreshElement.querySelector('#refresh-icon');
            if (icon) {
                icon.style.animation = 'androidSpin 1s linear infinite';
            }
            console.log('Refresh indicator spinning');
        }
    }

    function hideRefreshIndicator() {
        if (refreshElement) {
            refreshElement.style.transition = 'top 0.3s ease-in, transform 0.2s ease';
            refreshElement.style.top = '-80px';
            var icon = refreshElement.querySelector('#refresh-icon');
            if (icon) {
                icon.style.animation = 'none';
                icon.style.transform = 'rotate(0deg)';
            }
            console.log('Refresh indicator hidden');
        }
    }

    function updateRefreshProgress(progress) {
        if (refreshElement) {
            var icon = refreshElement.querySelector('#refresh-icon');
            if (icon) {
                var rotation = progress * 360;
                icon.style.transform = 'rotate(' + rotation + 'deg)';

                var path = icon.querySelector('path');
                if (path) {
                    if (progress >= 1) {
                        path.setAttribute('fill', '#000000');
                    } else {
                        path.setAttribute('fill', '#9E9E9E');
                    }
                }
            }
        }
    }

    // Add CSS animations
    var style = document.createElement('style');
    style.textContent = `
        @keyframes androidSpin {
            0% { transform: rotate(0deg); }
            100% { transform: rotate(360deg); }
        }

        @keyframes pullBounce {
            0% { transform: translateX(-50%) scale(0.8); }
            50% { transform: translateX(-50%) scale(1.1); }
            100% { transform: translateX(-50%) scale(1); }
        }

        #pull-refresh-indicator {
            animation: pullBounce 0.3s ease-out;
        }

        #refresh-icon {
            transition: transform 0.2s ease-out;
        }

        #refresh-icon path {
            transition: fill 0.2s ease-out;
        }
    `;
    document.head.appendChild(style);

    function findScrollableElements() {
        var scrollableElements = [];
        var allElements = document.querySelectorAll('*');

        for (var i = 0; i < allElements.length; i++) {
            var el = allElements[i];

            if (el.clientHeight < 50 || el.offsetParent === null) continue;

            var computedStyle = window.getComputedStyle(el);
            var hasScrollableContent = el.scrollHeight > el.clientHeight;
            var hasScrollableStyle = (
                computedStyle.overflowY === 'scroll' ||
                computedStyle.overflowY === 'auto' ||
                computedStyle.overflow === 'scroll' ||
                computedStyle.overflow === 'auto'
            );

            if (hasScrollableContent && (hasScrollableStyle || el === document.body || el === document.documentElement)) {
                scrollableElements.push({
                    element: el,
                    scrollHeight: el.scrollHeight,
                    clientHeight: el.clientHeight,
                    priority: hasScrollableStyle ? 1 : 0
                });
            }
        }

        scrollableElements.sort((a, b) => {
            if (a.priority !== b.priority) return b.priority - a.priority;
            return (b.scrollHeight - b.clientHeight) - (a.scrollHeight - a.clientHeight);
        });

        return scrollableElements.map(item => item.element);
    }

    function findActiveScrollElement(touchX, touchY) {
        var scrollableElements = findScrollableElements();

        for (var i = 0; i < scrollableElements.length; i++) {
            var el = scrollableElements[i];
            var rect = el.getBoundingClientRect();

            if (touchX >= rect.left && touchX <= rect.right &&
                touchY >= rect.top && touchY <= rect.bottom) {
                return el;
            }
        }

        return scrollableElements[0] || document.documentElement;
    }

    function isAtTop(element) {
        if (!element) return false;

        if (element === document.documentElement || element === document.body) {
            return window.pageYOffset <= 5 && document.documentElement.scrollTop <= 5;
        }

        return element.scrollTop <= 5;
    }

    function canElementScroll(element) {
        if (!element) return false;

        if (element === document.documentElement || element === document.body) {
            return document.body.scrollHeight > window.innerHeight ||
                   document.documentElement.scrollHeight > window.innerHeight;
        }

        return element.scrollHeight > element.clientHeight;
    }

    function handleTouchStart(e) {
        // CRITICAL: Early return if drawer is open or refreshing
        if (!isPullToRefreshEnabled || isRefreshing) {
            console.log('Touch blocked - isPullToRefreshEnabled:', isPullToRefreshEnabled, 'isRefreshing:', isRefreshing);
            return;
        }

        var touch = e.touches[0];
        activeScrollElement = findActiveScrollElement(touch.clientX, touch.clientY);

        var atTop = activeScrollElement && isAtTop(activeScrollElement);

        if (atTop && !wasScrolling) {
            startY = touch.clientY;
            touchStartedAtTop = true;
            createRefreshIndicator();

            // Store initial scroll position
            if (activeScrollElement === document.documentElement || activeScrollElement === document.body) {
                lastScrollTop = window.pageYOffset || document.documentElement.scrollTop;
            } else {
                lastScrollTop = activeScrollElement.scrollTop;
            }

            console.log('Touch start at top, startY:', startY);
        } else {
            startY = 0;
            touchStartedAtTop = false;

            if (activeScrollElement && canElementScroll(activeScrollElement)) {
                wasScrolling = true;
            }
        }
    }

    function handleTouchMove(e) {
        if (isRefreshing || !activeScrollElement) return;

        var currentY = e.touches[0].clientY;
        var deltaY = currentY - startY;

        // If user is scrolling, don't trigger pull-to-refresh
        if (wasScrolling) {
            return;
        }

        // Only handle if touch started at top
        if (!touchStartedAtTop || startY === 0) {
            return;
        }

        // Check if still at top and pulling down (MIN_ACTIVATION_DISTANCE = 20)
        if (isAtTop(activeScrollElement) && deltaY > 20) {
            e.preventDefault();

            var progress = Math.min(deltaY / pullThreshold, 1.2);

            if (refreshElement) {
                // Ease-out curve: fast start, slow end
                var clampedProgress = Math.min(progress, 1);
                var easedProgress = 1 - Math.pow(1 - clampedProgress, 2.5);
                var toolbarHeight = getToolbarHeight();
                var targetTop = toolbarHeight + 40;
                var newTop = -80 + (targetTop + 80) * easedProgress;
                refreshElement.style.top = newTop + 'px';

                updateRefreshProgress(progress);

                // Scale effect
                if (progress >= 1) {
                    refreshElement.style.transform = 'translateX(-50%) scale(1.1)';
                } else {
                    refreshElement.style.transform = 'translateX(-50%) scale(' + (0.8 + progress * 0.2) + ')';
                }
            }
        } else if (deltaY < -5) {
            // User scrolling down into content - cancel
            hideRefreshIndicator();
            startY = 0;
            touchStartedAtTop = false;
            wasScrolling = true;
        }
    }

    function handleTouchEnd(e) {
        // Reset scrolling state after delay
        setTimeout(function() {
            wasScrolling = false;
        }, 100);

        if (isRefreshing || startY === 0 || !activeScrollElement || !touchStartedAtTop) {
            startY = 0;
            touchStartedAtTop = false;
            activeScrollElement = null;
            return;
        }

        var currentY = e.changedTouches[0].clientY;
        var deltaY = currentY - startY;

        console.log('Touch end, deltaY:', deltaY, 'threshold:', pullThreshold, 'touchStartedAtTop:', touchStartedAtTop);

        // Trigger refresh if pulled enough
        if (touchStartedAtTop && isAtTop(activeScrollElement) && deltaY > pullThreshold) {
            isRefreshing = true;

            if (refreshElement) {
                refreshElement.style.transform = 'translateX(-50%) scale(1)';
            }

            showRefreshIndicator();

            console.log('Triggering refresh...');

            // ANDROID NATIVE CALLBACK
            if (window.webkit && window.webkit.messageHandlers && window.webkit.messageHandlers.pullToRefresh) {
                console.log('Calling iOS pullToRefresh');
                window.webkit.messageHandlers.pullToRefresh.postMessage({});
            } else if (window.Android && window.Android.onPullToRefresh) {
                console.log('Calling Android onPullToRefresh');
                window.Android.onPullToRefresh();
            } else {
                console.log('Using fallback reload');
                window.location.reload();
            }

            // Auto-hide after 1.5 seconds
            setTimeout(function() {
                isRefreshing = false;
                hideRefreshIndicator();
            }, 1500);
        } else {
            hideRefreshIndicator();
        }

        startY = 0;
        touchStartedAtTop = false;
        activeScrollElement = null;
    }

    // Add event listeners with passive: false to enable preventDefault
    document.addEventListener('touchstart', handleTouchStart, { passive: false });
    document.addEventListener('touchmove', handleTouchMove, { passive: false });
    document.addEventListener('touchend', handleTouchEnd, { passive: false });

    console.log('Pull-to-refresh event listeners attached - Threshold: 120px, Min activation: 20px');

    // Cleanup function
    window.cleanupPullToRefresh = function() {
        document.removeEventListener('touchstart', handleTouchStart);
        document.removeEventListener('touchmove', handleTouchMove);
        document.removeEventListener('touchend', handleTouchEnd);
        if (drawerObserver) {
            drawerObserver.disconnect();
        }
        if (refreshElement && refreshElement.parentNode) {
            refreshElement.parentNode.removeChild(refreshElement);
        }
    };

})();
""";

}

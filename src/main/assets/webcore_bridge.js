// Page side of the web kit's bridge (com.valvoza.shop.webcore.core.bridge), run by
// BridgeWebViewClient when a page has loaded. Lines are joined before it runs: end statements with ';'.
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var queue = [];
    var handlers = {};
    var callbacks = {};
    var seq = 0;
    var frame = document.createElement('iframe');
    frame.style.display = 'none';
    document.documentElement.appendChild(frame);

    function post(message) {
        queue.push(message);
        frame.src = 'vzbridge://__QUEUE_MESSAGE__/';
    }

    function callHandler(handlerName, data, callback) {
        if (typeof data === 'function') {
            callback = data;
            data = null;
        }
        var message = {handlerName: handlerName, data: data};
        if (callback) {
            var id = 'JS_CB_' + (++seq) + '_' + new Date().getTime();
            callbacks[id] = callback;
            message.responseId = id;
        }
        post(message);
    }

    function send(data, callback) {
        callHandler(null, data, callback);
    }

    function registerHandler(handlerName, handler) {
        handlers[handlerName] = handler;
    }

    function _fetchQueue() {
        var json = JSON.stringify(queue);
        queue = [];
        frame.src = 'vzbridge://return/_fetchQueue/' + encodeURIComponent(json);
    }

    function _handleMessageFromNative(json) {
        var message = JSON.parse(json);
        if (message.responseId) {
            var callback = callbacks[message.responseId];
            delete callbacks[message.responseId];
            if (callback) {
                callback(message.responseData);
            }
            return;
        }
        var handler = message.handlerName ? handlers[message.handlerName] : handlers._default;
        var callbackId = message.callbackId;
        if (handler) {
            handler(message.data, function (responseData) {
                if (callbackId) {
                    post({callbackId: callbackId, responseData: responseData});
                }
            });
        }
    }

    window.WebViewJavascriptBridge = {
        callHandler: callHandler,
        send: send,
        registerHandler: registerHandler,
        init: function (defaultHandler) {
            handlers._default = defaultHandler;
        },
        _fetchQueue: _fetchQueue,
        _handleMessageFromNative: _handleMessageFromNative
    };
    var event = document.createEvent('Events');
    event.initEvent('WebViewJavascriptBridgeReady');
    document.dispatchEvent(event);
})();

/*
 * Carries an event posted on a bus: an integer code, an optional type and a typed payload.
 * Constructors that omit type or data leave them at -1 and null.
 */
package app.event;

public class EventMessage<T> {
    public int code = -1;
    public int type = -1;
    public T data;

    public EventMessage(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }


    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public EventMessage(int code, int type, T data) {
        this.code = code;
        this.data = data;
        this.type = type;
    }

}

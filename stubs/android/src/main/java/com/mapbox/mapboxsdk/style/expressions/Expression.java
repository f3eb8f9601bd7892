// Stand-in for com.mapbox.mapboxsdk.style.expressions.Expression (Mapbox Maps SDK for Android 7.4.1): the expressions the
// app builds, evaluated against a feature's properties as the renderer would (evaluate is the stand-in's own).
package com.mapbox.mapboxsdk.style.expressions;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;

import java.util.Objects;

public class Expression {

    private final String operator;
    private final Object[] arguments;

    private Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression literal(String value) {
        return new Expression("literal", value);
    }

    public static Expression literal(Number value) {
        return new Expression("literal", value);
    }

    public static Expression get(String key) {
        return new Expression("get", key);
    }

    public static Expression has(String key) {
        return new Expression("has", key);
    }

    public static Expression eq(Expression left, Expression right) {
        return new Expression("==", left, right);
    }

    public static Expression gte(Expression left, Expression right) {
        return new Expression(">=", left, right);
    }

    public static Expression lt(Expression left, Expression right) {
        return new Expression("<", left, right);
    }

    public static Expression all(Expression... input) {
        return new Expression("all", (Object[]) input);
    }

    public static Expression any(Expression... input) {
        return new Expression("any", (Object[]) input);
    }

    public static Expression toNumber(Expression input) {
        return new Expression("to-number", input);
    }

    public static Expression toString(Expression input) {
        return new Expression("to-string", input);
    }

    /** The value for this feature: a String, a Double, a Boolean, or null for a missing property. */
    public Object evaluate(Feature feature) {
        switch (operator) {
            case "literal":
                return arguments[0] instanceof Number ? ((Number) arguments[0]).doubleValue() : arguments[0];
            case "get":
                return property(feature, (String) arguments[0]);
            case "has":
                return feature.hasProperty((String) arguments[0]);
            case "==":
                return Objects.equals(argument(0, feature), argument(1, feature));
            case ">=":
            case "<": {
                Object left = argument(0, feature);
                Object right = argument(1, feature);
                // Only two numbers are compared here, and anything else gives false; the style
                // specification also orders two strings, and makes mixed types an evaluation
                // error.
                if (!(left instanceof Double) || !(right instanceof Double)) {
                    return false;
                }
                int comparison = ((Double) left).compareTo((Double) right);
                return ">=".equals(operator) ? comparison >= 0 : comparison < 0;
            }
            case "all":
                for (int i = 0; i < arguments.length; i++) {
                    if (!Boolean.TRUE.equals(argument(i, feature))) {
                        return false;
                    }
                }
                return true;
            case "any":
                for (int i = 0; i < arguments.length; i++) {
                    if (Boolean.TRUE.equals(argument(i, feature))) {
                        return true;
                    }
                }
                return false;
            case "to-number": {
                Object value = argument(0, feature);
                if (value instanceof Double) {
                    return value;
                }
                if (value instanceof Boolean) {
                    return (Boolean) value ? 1.0 : 0.0;
                }
                if (value == null) {
                    return 0.0;
                }
                try {
                    return Double.parseDouble(value.toString());
                } catch (NumberFormatException e) {
                    throw new IllegalStateException("Could not convert " + value + " to number.", e);
                }
            }
            case "to-string": {
                Object value = argument(0, feature);
                // Whole numbers print without a fraction, as the renderer does (3.0 gives "3"),
                // but past the long range, such as 1e300 or infinity, longValue yields the long
                // maximum where the renderer prints the number itself.
                if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
                    return String.valueOf(((Double) value).longValue());
                }
                return value == null ? "" : value.toString();
            }
            default:
                throw new IllegalStateException("Unknown expression " + operator);
        }
    }

    private Object argument(int index, Feature feature) {
        return ((Expression) arguments[index]).evaluate(feature);
    }

    private static Object property(Feature feature, String key) {
        JsonElement element = feature.hasNonNullValueForProperty(key) ? feature.getProperty(key) : null;
        if (!(element instanceof JsonPrimitive)) {
            return null;
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            return primitive.getAsDouble();
        }
        return primitive.getAsString();
    }
}

package com.alibaba.fastjson.parser.a;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Field deserializer for Long or long fields; the int from a() comes from the deserializer c built
 * for the same field info.
 */
public class z extends r {

    private final ad c;

    public z(com.alibaba.fastjson.parser.h config, Class<?> clazz, com.alibaba.fastjson.b.e fieldInfo){
        super(clazz, fieldInfo);
        c = config.a(fieldInfo);
    }

    @Override
    public int a() {
        return c.a();
    }

    @Override
    public void a(com.alibaba.fastjson.parser.b parser, Object object, Type fieldType, Map<String, Object> objectFieldValues) {
        Long longObject;
        com.alibaba.fastjson.parser.c lexer = parser.n();

        // token 2: integer literal, token 16: comma
        if (lexer.a() == 2) {
            // Fast path for a plain integer literal: the value is read directly and the lexer is
            // advanced with the comma token expected next.
            long value = lexer.r();
            lexer.a(16);

            // With no target object, values are gathered into objectFieldValues under the field
            // name.
            if (object == null) {
                objectFieldValues.put(a.e(), value);
            } else {
                a(object, value);
            }
            return;
        }

        // token 8: null literal
        if (lexer.a() == 8) {
            longObject = null;
            lexer.a(16);
        } else {
            // Any other token falls back to the general parser and is converted to Long, which may
            // yield null.
            longObject = com.alibaba.fastjson.b.j.l(parser.m());
        }


        if (longObject == null) {
            // A null cannot go into a primitive long field, so the field keeps its current value.
            if (d() == long.class) {
                return;
            }
        }

        if (object == null) {
            objectFieldValues.put(a.e(), longObject);
        } else {
            a(object, longObject);
        }
    }
}

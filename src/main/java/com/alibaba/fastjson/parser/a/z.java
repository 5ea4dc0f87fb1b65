/*
 * Reads one long-valued field while a JSON object is parsed, taking a fast path when the lexer
 * already sits on an integer literal and otherwise parsing the value generically and converting
 * it. The value goes into objectFieldValues when no target object exists yet, or is written onto
 * the object through setValue.
 */
package com.alibaba.fastjson.parser.a;

import java.lang.reflect.Type;
import java.util.Map;

public class z extends com.alibaba.fastjson.parser.deserializer.FieldDeserializer {

    private final com.alibaba.fastjson.parser.deserializer.ObjectDeserializer c;

    public z(com.alibaba.fastjson.parser.ParserConfig config, Class<?> clazz, com.alibaba.fastjson.util.FieldInfo fieldInfo){
        super(clazz, fieldInfo);
        // The deserializer is resolved once per field here and is used only to answer
        // getFastMatchToken.
        c = config.getDeserializer(fieldInfo);
    }

    @Override
    public int getFastMatchToken() {
        return c.getFastMatchToken();
    }

    @Override
    public void parseField(com.alibaba.fastjson.parser.DefaultJSONParser parser, Object object, Type fieldType, Map<String, Object> objectFieldValues) {
        Long longObject;
        com.alibaba.fastjson.parser.JSONLexer lexer = parser.getLexer();

        // token 2: integer literal, token 16: comma
        if (lexer.token() == 2) {
            long value = lexer.longValue();
            lexer.nextToken(16);

            if (object == null) {
                objectFieldValues.put(fieldInfo.name, value);
            } else {
                setValue(object, value);
            }
            return;
        }

        // token 8: null literal
        if (lexer.token() == 8) {
            longObject = null;
            lexer.nextToken(16);
        } else {
            // Any other token is parsed as a whole value and converted by castToLong.
            longObject = com.alibaba.fastjson.util.TypeUtils.castToLong(parser.parse());
        }


        // A null cannot be stored in a primitive long field, so the field keeps its current value
        // and nothing goes into the map.
        if (longObject == null) {
            if (fieldInfo.fieldClass == long.class) {
                return;
            }
        }

        if (object == null) {
            objectFieldValues.put(fieldInfo.name, longObject);
        } else {
            setValue(object, longObject);
        }
    }
}

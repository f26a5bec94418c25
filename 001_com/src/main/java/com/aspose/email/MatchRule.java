/*
 * Describes one encoding match rule: a numeric kind and a pattern, plus optional names, culture,
 * matchers and a parent rule. Rules are fetched by id or by name from the shared default table.
 * resolveIndices builds a rule's code-page order lazily, from the parent's order or, with no
 * parent, from the registry's base order.
 */
package com.aspose.email;

import com.aspose.email.private_.culture.CultureInfo;

class MatchRule {
      private int kind;
      private String pattern;
      private String name;
      private String encoding;
      private CultureInfo handler;
      private CodePageInfo keyMatcher;
      private MatchRule parent;
      private CodePageInfo leftMatcher;
      private CodePageInfo rightMatcher;
      private int[] indices;

      MatchRule(int id, String pattern) {
          this.kind = id;
          this.pattern = pattern;
      }

      /**
       * The order is computed once and cached until setIndices replaces it. A rule that is its own
       * parent uses map.order instead of recursing into itself.
       */
      int[] resolveIndices(EncodingTables.CodePageRegistry map) {
          if (indices == null)
              indices = EncodingTables.buildCodePageOrder(this, (parent != null && parent != this) ? parent.resolveIndices(map) : map.order);
          return indices;
      }

      void setIndices(int[] order) {
          indices = order;
      }

      void setHandler(CultureInfo handler) {
          this.handler = handler;
      }

      void setName(String name) {
          this.name = name;
      }

      void setKeyMatcher(CodePageInfo id) {
          keyMatcher = id;
      }

      void setEncoding(String encoding) {
          this.encoding = encoding;
      }

      void setParent(MatchRule rule) {
          parent = rule;
      }

      void setLeftMatcher(CodePageInfo left) {
          this.leftMatcher = left;
      }

      void setRightMatcher(CodePageInfo right) {
          this.rightMatcher = right;
      }

      static public boolean findById(int id, MatchRule[] outParam) {
          // Both the return value and outParam[0] come from InstanceCache.getOrCreate over the
          // default table's id map.
          return InstanceCache.getOrCreate(EncodingTables.defaultTable.codePagesById, id, outParam);
      }

      static public boolean findByName(String name, MatchRule[] outParam) {
          // A null name gets a null result and false without consulting the name map.
          if (name == null) {
              outParam[0] = null;
              return false;
          }
          return InstanceCache.getOrCreate(EncodingTables.defaultTable.codePagesByName, name, outParam);
      }

      public int getKind() {
          return kind;
      }

      public CodePageInfo getKeyMatcher() {
          return keyMatcher;
      }

      public MatchRule getParent() {
          return parent;
      }

      public CodePageInfo getLeftMatcher() {
          return leftMatcher;
      }

      public CodePageInfo getRightMatcher() {
          return rightMatcher;
      }


}
